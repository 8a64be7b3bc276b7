/*
 * Declares an empty marker interface with no members.
 */
package wiring;

public interface Provider {
}
