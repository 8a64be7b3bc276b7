package collections;

import java.util.AbstractList;

/** The empty immutable list. */
public final class ImmutableLists implements ListFactory {
    public static final ImmutableList EMPTY = new Empty();

    ImmutableLists() {
    }

    private static final class Empty extends AbstractList<Object> implements ImmutableList<Object> {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
