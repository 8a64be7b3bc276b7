package bundling;

/** The creator type of FlagRating and FractionRating. */
public interface CreatorAdapter extends audio.playback.BundleableCreator {
}
