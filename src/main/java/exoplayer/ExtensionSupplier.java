package exoplayer;

/** The ExoPlayer 2 style name of {@link mediaextension.ExtensionSupplier}. */
public interface ExtensionSupplier extends mediaextension.ExtensionSupplier {
}
