/*
 * Holds an immutable pair of playback speed and pitch, both of which must be greater than zero.
 * Equality is by value over those two floats, and the hash agrees with it. DEFAULT is the pair 1.0
 * and 1.0. The two FIELD constants are the keys that TextUtil.keyFor gives for speed and for
 * pitch.
 */
package audio.playback;

public final class PlaybackParameters implements Bundleable {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public static final String FIELD_PITCH = util.TextUtil.keyFor(1);
    public static final String FIELD_SPEED = util.TextUtil.keyFor(0);
    public final float pitch;
    public final float speed;
    /**
     * This is speed times 1000, rounded to the nearest int. For example, speed 1.5f gives 1500 and
     * 0.9996f gives 1000. It is derived from speed, so equals does not compare it.
     */
    public final int scaledSpeed;
    
    public PlaybackParameters(final float speed, final float pitch) {
        super();
        common.Preconditions.checkArgument(speed > 0.0f);
        common.Preconditions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        this.scaledSpeed = Math.round(speed * 1000.0f);
    }
    
    @Override
    public boolean equals(final Object object) {
        boolean equal = true;
        if(this == object) {
            equal = true;
        } else if(object == null || PlaybackParameters.class != object.getClass()) {
            equal = false;
        } else {
            final PlaybackParameters playbackParameters = (PlaybackParameters)object;
            if(this.speed != playbackParameters.speed || this.pitch != playbackParameters.pitch) {
                equal = false;
            }
        }
        return equal;
    }
    
    @Override
    public int hashCode() {
        // 527 is 17 * 31. The constructor rejects zero and NaN, so two floats that pass the !=
        // test in equals always share the same raw bits, and equal objects hash alike.
        return (Float.floatToRawIntBits(this.speed) + 527) * 31 + Float.floatToRawIntBits(this.pitch);
    }
    
    @Override
    public String toString() {
        return util.TextUtil.format("PlaybackParameters(speed=%.2f, pitch=%.2f)", new Object[]{this.speed, this.pitch});
    }
}
