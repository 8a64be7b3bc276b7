package tasks;

/** A task whose result comes now or later. */
public interface PendingTask {
}
