/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package routing;

public interface Observable {
}
