package executors;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    private InlineExecutor() {
    }

    @Override
    public void execute(Runnable task) {
        // Runs synchronously, so an exception from the task reaches the caller of execute.
        task.run();
    }
}
