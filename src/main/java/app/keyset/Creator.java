package app.keyset;

/** The creator type of tracks.TrackGroup. */
public interface Creator extends audio.playback.BundleableCreator {
}
