/*
 * Callback contract that takes events as plain objects and results as Result values.
 */
package observe;

public interface Observer {
    void onEvent(Object holder);

    void onResult(Result result);
}
