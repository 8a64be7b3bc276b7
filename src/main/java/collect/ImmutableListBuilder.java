/*
 * Gathers items in the order added and hands the gathered list to ImmutableList.copyOf on each
 * build call.
 */
package collect;

import java.util.ArrayList;

/** Gathers items, then gives them as an {@link ImmutableList}. */
public final class ImmutableListBuilder {
    private final ArrayList<Object> items;

    public ImmutableListBuilder(int expectedSize) {
        // expectedSize only presizes the backing list; adding more items still works.
        items = new ArrayList<>(expectedSize);
    }

    public void addAll(Iterable<?> items) {
        for (Object item : items) {
            this.items.add(item);
        }
    }

    public ImmutableList build() {
        return ImmutableList.copyOf(items);
    }
}
