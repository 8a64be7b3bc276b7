package monitoring;

/**
 * One key of a monitored keyset.
 */
public final class MonitoringKeysetInfoEntry {
    public final int keyId;

    public MonitoringKeysetInfoEntry(int keyId) {
        this.keyId = keyId;
    }
}
