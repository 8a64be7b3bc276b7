/*
 * Declares one method that turns a TaskRef request into an Object result.
 */
package tasks;

public interface TaskHandler {
    Object resolve(TaskRef request);
}
