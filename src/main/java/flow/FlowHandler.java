/*
 * An interface with no methods, used only as a type.
 */
package flow;

public interface FlowHandler {
}
