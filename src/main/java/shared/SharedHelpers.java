package shared;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.lifecycle.ViewModel;

import functions.SelectorFunction;

/**
 * Small helpers shared by the extractor and the view-model paths.
 */
public final class SharedHelpers {
    /** Each attached model with the saved-state registry and lifecycle it was first attached to. */
    private static final Map<ViewModel, Object[]> ATTACHED = new WeakHashMap<>();

    private SharedHelpers() {
    }

    /** A lazy view of items, each mapped through the function when the iterator reaches it. */
    public static Iterable<?> transform(SelectorFunction function, Iterable<?> items) {
        return () -> new Iterator<Object>() {
            private final Iterator<?> source = items.iterator();

            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Object next() {
                return function.apply(source.next());
            }
        };
    }

    /** Attaches the model to the registry and lifecycle once; a model already attached keeps its first ones. */
    public static void attachHandleIfNeeded(ViewModel viewModel, Object registry, Object lifecycle) {
        synchronized (ATTACHED) {
            ATTACHED.putIfAbsent(viewModel, new Object[] {registry, lifecycle});
        }
    }
}
