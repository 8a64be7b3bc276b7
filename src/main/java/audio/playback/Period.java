/*
 * Holds one timeline period in public mutable fields; set() overwrites all seven instance fields
 * together, so a reused Period keeps nothing from its previous fill.
 */
package audio.playback;

import markers.MarkerState;

/** A period of a timeline: mutable, filled by set() or Timeline.lookup. */
public final class Period implements Bundleable {
    public static final String FIELD_WINDOW_INDEX = util.TextUtil.keyFor(0);
    public static final String FIELD_DURATION = util.TextUtil.keyFor(1);
    public static final String FIELD_POSITION_IN_WINDOW = util.TextUtil.keyFor(2);
    public static final String FIELD_IS_PLACEHOLDER = util.TextUtil.keyFor(3);
    public static final String FIELD_MARKER_STATE = util.TextUtil.keyFor(4);
    public Object id;
    public Object uid;
    /** The index of the window this period belongs to. */
    public int index;
    public long durationUs;
    public long positionInWindowUs;
    public MarkerState markerState;
    public boolean isPlaceholder;

    /**
     * Timeline.lookup passes the key as both id and uid, UNSET duration, position 0, and -1 as the
     * window index when the key is absent, so check index before using it.
     */
    public void set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, MarkerState markerState, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.index = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.markerState = markerState;
        this.isPlaceholder = isPlaceholder;
    }
}
