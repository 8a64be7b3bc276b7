/*
 * Holds one shared empty instance, and the private constructor stops any others being made.
 */
package viewmodel;

/** Extras holding no value. */
public final class EmptyCreationExtras implements CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    private EmptyCreationExtras() {
    }
}
