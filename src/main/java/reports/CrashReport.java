package reports;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A crash report made of the pieces the report parsers read. serialization.ReportJson.CODEC
 * writes it as JSON under these field names.
 */
public final class CrashReport {
    /** The charset of the report's text, also of decoded uuids. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Every list starts empty and stays the same object; parsers add to it in place.
     */
    public final List<support.FileContents> files = new ArrayList<>();
    public final List<Entry> entries = new ArrayList<>();
    public final List<Element> elements = new ArrayList<>();
    public final List<ThreadInfo> threads = new ArrayList<>();
    public final List<BinaryImage> binaryImages = new ArrayList<>();
    /** Build-id mappings (common.ReportCodec). */
    public final List<Object> buildIdMappings = new ArrayList<>();
    /** Rollout assignments (AssignmentBuilder). */
    public final List<Object> rolloutAssignments = new ArrayList<>();
}
