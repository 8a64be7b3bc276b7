package tracking;

import audio.playback.Handle;

/** A record of a handle at a level for a session. */
public final class Entry {
    public final Handle handle;
    public final int level;
    public final String sessionId;
    public final int type;

    /**
     * Stores the fields as given; a null handle or sessionId is not checked.
     */
    public Entry(Handle handle, int level, String sessionId, int type) {
        this.handle = handle;
        this.level = level;
        this.sessionId = sessionId;
        this.type = type;
    }
}
