package mediasource;

import java.util.concurrent.atomic.AtomicLong;

/** Load bookkeeping; idSource hands out a distinct id to each load task. */
public final class LoadEventInfo {
    /**
     * Starts at 0 and is atomic, so ids stay distinct across threads.
     */
    public static final AtomicLong idSource = new AtomicLong();

    /**
     * Private, so no instance is made outside this class.
     */
    private LoadEventInfo() {
    }
}
