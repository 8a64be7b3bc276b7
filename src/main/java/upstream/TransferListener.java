package upstream;

/** Told of data transfers; handed in by the app. */
public interface TransferListener {
}
