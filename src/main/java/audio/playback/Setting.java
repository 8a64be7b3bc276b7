package audio.playback;

/** A setting handed to ValueSetter, which stores it as a Value. */
public interface Setting extends Value {
}
