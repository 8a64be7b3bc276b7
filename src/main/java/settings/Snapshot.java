package settings;

/** A snapshot of the settings. */
public interface Snapshot {
}
