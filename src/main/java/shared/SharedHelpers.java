package shared;

import java.util.Iterator;

import androidx.lifecycle.ViewModel;

import functions.SelectorFunction;

/**
 * Small helpers shared by the extractor and the view-model paths.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** A lazy view of items, each mapped through the function when the iterator reaches it. */
    public static Iterable<?> transform(SelectorFunction function, Iterable<?> items) {
        // Each iterator() call starts a new pass over items. Nothing is cached, so the function
        // runs again on every pass and for every next().
        return () -> new Iterator<Object>() {
            private final Iterator<?> source = items.iterator();

            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Object next() {
                // remove() falls back to Iterator's default, which throws
                // UnsupportedOperationException.
                return function.apply(source.next());
            }
        };
    }

    /**
     * Saved state is not kept here: in an app, AndroidX's saved-state registry attaches it to the
     * model and lifecycle.
     */
    public static void attachHandleIfNeeded(ViewModel viewModel, Object registry, Object lifecycle) {
    }
}
