package audio.playback;

import tracks.TrackGroup;

/** A track group with, per track, its support level and whether it is selected. */
public final class TrackGroupInfo implements Bundleable {
    public static final String FIELD_TRACK_GROUP = util.TextUtil.keyFor(0);
    public static final String FIELD_TRACK_SUPPORT = util.TextUtil.keyFor(1);
    public static final String FIELD_TRACK_SELECTED = util.TextUtil.keyFor(2);
    public static final String FIELD_ADAPTIVE_SUPPORTED = util.TextUtil.keyFor(3);
    public final TrackGroup group;
    public final boolean adaptiveSupported;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    /** Both arrays must have the group's length. */
    public TrackGroupInfo(TrackGroup group, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
        // One support level and one selected flag per track: a group of 3 needs arrays of length
        // 3.
        common.Preconditions.checkArgument(trackSupport.length == group.length && trackSelected.length == group.length);
        this.group = group;
        this.adaptiveSupported = adaptiveSupported;
        // The arrays are kept, not copied, so later changes by the caller show here.
        this.trackSupport = trackSupport;
        this.trackSelected = trackSelected;
    }
}
