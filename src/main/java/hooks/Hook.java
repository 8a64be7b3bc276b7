/*
 * A marker interface; it declares no methods.
 */
package hooks;

public interface Hook {
}
