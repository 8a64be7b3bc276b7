/*
 * Declares one callback that receives a listener together with its set of event flags.
 */
package util;

public interface FlagsCallback {
    void onEvents(Object listener, FlagSet flags);
}
