package audio.playback;

import markers.MarkerState;

/**
 * A sequence of periods known by their keys, one window per period: period i belongs to window i.
 * Built from an Object[] of period keys; null gives the empty timeline.
 */
public class Timeline {
    private static final long UNSET = -9223372036854775807L;
    private final Object[] keys;

    protected Timeline(Object source) {
        // Cloned, so later changes to the caller's array don't reach the timeline.
        this.keys = source == null ? new Object[0] : ((Object[]) source).clone();
    }

    public boolean isEmpty() {
        return keys.length == 0;
    }

    /** The key of the period at index. */
    public Object keyAt(int index) {
        // An index outside 0 to length - 1 throws ArrayIndexOutOfBoundsException.
        return keys[index];
    }

    /** The index of the period with this key, or -1 when absent. */
    public int indexOf(Object key) {
        for (int i = 0; i < keys.length; i++) {
            // The first match wins when keys repeat.
            if (keys[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** Fills period for the key (its index is the window index, -1 when absent) and returns it. */
    public Period lookup(Object key, Period period) {
        // Duration unset and position 0, so each period starts its own window.
        period.set(key, key, indexOf(key), UNSET, 0L, MarkerState.NONE, false);
        return period;
    }

    /** Fills window for the window at index and returns it. */
    public Window fillWindow(int index, Window window) {
        // One window per period: the first and last period index both equal index.
        window.set(keys[index], MediaItem.EMPTY, null, UNSET, UNSET, UNSET, false, false, null, 0L, UNSET, index, index, 0L);
        window.isPlaceholder = false;
        return window;
    }
}
