package pipeline;

/** A static value that KeysetHandler.onEvent reads and discards. */
public final class Versions {
    public static int c;

    private Versions() {
    }
}
