package collections;

/** An immutable route-to-timeline map; get gives null for a missing route. */
public interface RouteMap<K, V> extends java.util.Map<K, V> {
    /**
     * Built with no puts, so it holds no routes; every user shares it.
     */
    RouteMap EMPTY = Events.builder().build();
}
