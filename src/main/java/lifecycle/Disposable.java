/*
 * Declares no methods and serves only as a type.
 */
package lifecycle;

public interface Disposable {
}
