package platform;

import java.util.Set;

/** Publishes the container's entries over the shared registry. */
public final class EntryPublisher {
    public final Set entries;
    public final EntryRegistry registry;

    public EntryPublisher(Set entries, EntryRegistry registry) {
        this.entries = entries;
        // Holds the given set itself, so later changes to it show through.
        this.registry = registry;
    }
}
