/*
 * Declares one no-argument invoke method with no result.
 */
package dispatch;

public interface Callback {
    void invoke();
}
