package tasks;

/** A reference to a task handed to a {@link TaskHandler}. */
public interface TaskRef {
}
