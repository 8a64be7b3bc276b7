package pipeline;

/** A static value that KeysetHandler.onEvent reads and discards. */
public final class Build {
    public static int z;

    private Build() {
    }
}
