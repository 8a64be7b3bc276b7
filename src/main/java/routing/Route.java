/*
 * Holds a period key and three int indices as an immutable value that can serve as a map key.
 */
package routing;

import java.util.Objects;

/** A media route: the period key with its audio, video and sequence indices. Equal by value. */
public final class Route {
    public final Object key;
    public final int audioIndex;
    public final int videoIndex;
    public final int sequence;

    public Route(Object key, int audioIndex, int videoIndex, int sequence) {
        this.key = key;
        this.audioIndex = audioIndex;
        this.videoIndex = videoIndex;
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object o) {
        // The class is final, so the instanceof check alone settles the type.
        if (!(o instanceof Route)) {
            return false;
        }
        Route r = (Route) o;
        // The key is compared with equals and the three indices by identity, so routes (k, 1, 2,
        // 0) and (k, 1, 2, 1) differ.
        return key.equals(r.key) && audioIndex == r.audioIndex && videoIndex == r.videoIndex && sequence == r.sequence;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal routes hash alike.
        return Objects.hash(key, audioIndex, videoIndex, sequence);
    }
}
