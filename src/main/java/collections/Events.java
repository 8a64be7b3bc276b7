/*
 * Builds read-only route-to-timeline maps: each builder's puts fill one insertion-ordered map, and
 * build wraps a snapshot of it in a view that rejects writes.
 */
package collections;

import audio.playback.Timeline;

import collect.RouteBuilder;

import routing.Route;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Events {
    private Events() {
    }

    /** A fresh builder of an immutable route-to-timeline map. */
    public static RouteBuilder builder() {
        Map<Object, Object> entries = new LinkedHashMap<>();
        return new RouteBuilder() {
            @Override
            public void put(Route route, Timeline timeline) {
                // A repeated route replaces its timeline but keeps the position of its first put.
                entries.put(route, timeline);
            }

            @Override
            public RouteMap build() {
                // Taking a snapshot means later puts on the same builder leave maps already built
                // unchanged.
                return new Frozen(new LinkedHashMap<>(entries));
            }
        };
    }

    private static final class Frozen extends AbstractMap<Object, Object> implements RouteMap<Object, Object> {
        private final Map<Object, Object> entries;

        Frozen(Map<Object, Object> entries) {
            // Writes through this view, or through the map's entry set, throw
            // UnsupportedOperationException.
            this.entries = Collections.unmodifiableMap(entries);
        }

        @Override
        public Object get(Object key) {
            return entries.get(key);
        }

        @Override
        public Set<Map.Entry<Object, Object>> entrySet() {
            return entries.entrySet();
        }
    }
}
