package collections;

/** The empty immutable list. */
public final class ImmutableLists {
    /**
     * One shared instance, built once at class load from a zero-length array.
     */
    public static final ImmutableList EMPTY = collect.ImmutableList.copyOf(new Object[0]);

    private ImmutableLists() {
    }
}
