/*
 * Holds the twelve parts of an HLS multivariant playlist as untyped final references, stored
 * exactly as the constructor receives them, with no parsing or checks. PlaylistSnapshot extends it
 * and passes the same twelve arguments through.
 */
package hls;

/** An HLS multivariant playlist: its twelve fields, passed on as they are. */
public class MultivariantPlaylist {
    public final Object baseUri;
    public final Object tags;
    public final Object variants;
    public final Object videos;
    public final Object audios;
    public final Object subtitles;
    public final Object closedCaptions;
    public final Object muxedAudioFormat;
    public final Object muxedCaptionFormats;
    public final Object hasIndependentSegments;
    public final Object variableDefinitions;
    public final Object sessionKeyDrmInitData;

    /**
     * Every parameter is Object, so arguments swapped between positions are not caught at compile
     * time. Null arguments are stored as given.
     */
    public MultivariantPlaylist(Object baseUri, Object tags, Object variants, Object videos, Object audios,
            Object subtitles, Object closedCaptions, Object muxedAudioFormat, Object muxedCaptionFormats,
            Object hasIndependentSegments, Object variableDefinitions, Object sessionKeyDrmInitData) {
        this.baseUri = baseUri;
        this.tags = tags;
        this.variants = variants;
        this.videos = videos;
        this.audios = audios;
        this.subtitles = subtitles;
        this.closedCaptions = closedCaptions;
        this.muxedAudioFormat = muxedAudioFormat;
        this.muxedCaptionFormats = muxedCaptionFormats;
        this.hasIndependentSegments = hasIndependentSegments;
        this.variableDefinitions = variableDefinitions;
        this.sessionKeyDrmInitData = sessionKeyDrmInitData;
    }
}
