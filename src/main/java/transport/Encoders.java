package transport;

import common.ReportCodec;

/** The encoders the transport writes records with. */
public final class Encoders {
    /** Writes a record as UTF-8 JSON. */
    public static final ReportCodec REPORT_CODEC = new ReportCodec(1);

    /**
     * Private so the class is never instantiated; it only holds the codec.
     */
    private Encoders() {
    }
}
