package reports;

import tasks.PendingTask;

/** A task that is already complete and holds its result. */
public final class Results implements PendingTask {
    public final Object result;

    private Results(Object result) {
        this.result = result;
    }

    /**
     * Complete at creation; the result is stored as given, including null.
     */
    public static PendingTask completed(Object result) {
        return new Results(result);
    }
}
