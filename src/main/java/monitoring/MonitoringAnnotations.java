package monitoring;

/**
 * Annotations attached to a monitored keyset; {@link #EMPTY} carries none.
 */
public final class MonitoringAnnotations {
    /**
     * The constructor is private, so this is the only instance made.
     */
    public static final MonitoringAnnotations EMPTY = new MonitoringAnnotations();

    private MonitoringAnnotations() {
    }
}
