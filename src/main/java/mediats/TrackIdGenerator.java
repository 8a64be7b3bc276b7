package mediats;

/** Hands out track ids: generateNewId() moves to the next one, getTrackId() reads it. */
public interface TrackIdGenerator {
    void generateNewId();

    int getTrackId();
}
