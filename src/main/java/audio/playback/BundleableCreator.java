package audio.playback;

import android.os.Bundle;

/** Rebuilds a Bundleable from the Bundle that holds its fields. */
public interface BundleableCreator {
    /**
     * Reads the fields under the type's FIELD_ keys.
     */
    Bundleable fromBundle(Bundle bundle);
}
