package monitoring;

import java.util.List;

/**
 * What a keyset monitor knows of a keyset: annotations, entries and the primary key id (or null).
 */
public final class MonitoringKeysetInfo {
    public final MonitoringAnnotations annotations;
    public final List entries;
    /**
     * Null means no primary key; the list and annotations are stored as given.
     */
    public final Integer primaryKeyId;

    public MonitoringKeysetInfo(MonitoringAnnotations annotations, List entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }
}
