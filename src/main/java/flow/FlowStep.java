package flow;

import tasks.PendingTask;

/** One step of a flow: turns a value into the task that carries the next one. */
public interface FlowStep {
    /**
     * Returns a task rather than a value, so a step can finish later.
     */
    PendingTask then(Object value);
}
