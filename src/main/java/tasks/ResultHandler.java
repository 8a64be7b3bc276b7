/*
 * Declares one callback that receives a result as a plain Object.
 */
package tasks;

public interface ResultHandler {
    void onResult(Object result);
}
