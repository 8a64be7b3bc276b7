package tracks;

import audio.playback.Bundleable;

/** A group of tracks of one kind, known here by its track count. */
public final class TrackGroup implements Bundleable {
    /**
     * keyFor(0) is "0", the base-36 text of field 0. CREATOR reads the length under this key.
     */
    static final String FIELD_LENGTH = util.TextUtil.keyFor(0);
    /** Restores a TrackGroup; an absent length reads as 0. */
    public static final app.keyset.Creator CREATOR = bundle -> new TrackGroup(bundle.getInt(FIELD_LENGTH, 0));
    /** The number of tracks. */
    public final int length;

    /**
     * Private, so from outside a TrackGroup comes only through CREATOR.
     */
    private TrackGroup(int length) {
        this.length = length;
    }
}
