package reports;

import java.util.List;

/** A thread of a crash report with its stack frames. */
public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final List frames;

    /**
     * frames is stored as given, not copied.
     */
    public ThreadInfo(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
