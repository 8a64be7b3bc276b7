package audio.playback;

/** A value that can be rebuilt from a Bundle by a BundleableCreator. */
public interface Bundleable {
}
