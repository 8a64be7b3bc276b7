package settings;

/** An update of the settings. */
public interface Update {
}
