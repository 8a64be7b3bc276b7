package reports;

/** A key-value entry of a crash report (a custom attribute). */
public final class Entry {
    public final String key;
    public final String value;

    /**
     * No null checks here; ReportJson.parseEntry rejects a missing key or value first.
     */
    public Entry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
