package platform;

/** One entry that an {@link EntryPublisher} publishes. */
public interface Entry {
}
