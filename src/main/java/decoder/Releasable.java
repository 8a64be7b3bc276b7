/*
 * Declares one no-argument release method that returns nothing.
 */
package decoder;

public interface Releasable {
    void release();
}
