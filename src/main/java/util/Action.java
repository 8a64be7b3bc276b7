/*
 * Declares one function that maps an input object to an output object.
 */
package util;

public interface Action {
    Object apply(Object input);
}
