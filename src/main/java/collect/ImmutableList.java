package collect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A list that cannot be changed; the factories copy their input. It is also the
 * collections.ImmutableList that SelectionTracker reads, under its other package name.
 */
public interface ImmutableList<E> extends collections.ImmutableList<E> {
    static <E> ImmutableList<E> copyOf(Collection<? extends E> items) {
        // toArray returns a new array, so later changes to items don't reach the list.
        return new ArrayImmutableList<>(items.toArray());
    }

    static <E> ImmutableList<E> copyOf(E[] items) {
        // The copy is always an Object[], and later changes to items don't show.
        return new ArrayImmutableList<>(Arrays.copyOf(items, items.length, Object[].class));
    }
}

/** The array behind an {@link ImmutableList}; AbstractList refuses every change. */
final class ArrayImmutableList<E> extends AbstractList<E> implements ImmutableList<E> {
    private final Object[] items;

    /**
     * Package-private: only the factories above build one, always from a new array.
     */
    ArrayImmutableList(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        // The unchecked cast holds because only the factories fill items, and only with E values.
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
