package collections;

/** The factory of immutable lists (ImmutableLists). */
public interface ListFactory {
}
