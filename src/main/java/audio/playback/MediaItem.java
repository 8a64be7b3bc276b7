package audio.playback;

/** The media a window plays, known by its id. */
public final class MediaItem implements Bundleable {
    static final String FIELD_MEDIA_ID = util.TextUtil.keyFor(0);
    /** The item of a window restored without one: an empty id. */
    public static final MediaItem EMPTY = new MediaItem("");
    /** Restores a MediaItem; an absent id reads as "". */
    public static final BundleableCreator CREATOR = bundle -> new MediaItem(bundle.getString(FIELD_MEDIA_ID, ""));
    /**
     * Never null: EMPTY and the restored items both use "" rather than null.
     */
    public final String mediaId;

    private MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
