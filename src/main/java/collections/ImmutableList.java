package collections;

/** A list that cannot be changed. */
public interface ImmutableList<E> extends java.util.List<E> {
}
