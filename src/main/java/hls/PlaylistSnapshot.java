package hls;

/** A copy of a multivariant playlist's twelve fields, in the order they were passed. */
public final class PlaylistSnapshot extends MultivariantPlaylist {
    public PlaylistSnapshot(Object baseUri, Object tags, Object variants, Object videos, Object audios,
            Object subtitles, Object closedCaptions, Object muxedAudioFormat, Object muxedCaptionFormats,
            Object hasIndependentSegments, Object variableDefinitions, Object sessionKeyDrmInitData) {
        // Passed on in the same order; swapping any two arguments swaps the stored fields without
        // error.
        super(baseUri, tags, variants, videos, audios, subtitles, closedCaptions, muxedAudioFormat,
                muxedCaptionFormats, hasIndependentSegments, variableDefinitions, sessionKeyDrmInitData);
    }
}
