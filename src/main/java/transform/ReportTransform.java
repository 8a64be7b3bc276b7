package transform;

/** The crash-report JSON transform, one shared instance (serialization.ReportJson does the work). */
public final class ReportTransform {
    public static final ReportTransform INSTANCE = new ReportTransform();

    private ReportTransform() {
    }
}
