package serialization;

import android.util.JsonReader;

import common.ReportCodec;
import reports.Element;
import reports.Entry;
import reports.Frame;
import text.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pieces of a crash report from JSON, one object each, and writes reports through
 * {@link #CODEC}. Unknown names are skipped; every missing required property is listed after
 * "Missing required properties:".
 */
public final class ReportJson {
    public static final ReportCodec CODEC = new ReportCodec(0);

    private ReportJson() {
    }

    /** An entry: "key" and "value", both required. */
    public static Object parseEntry(JsonReader reader) throws IOException {
        String key = null;
        String value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown names are skipped whole; a repeated name keeps its last value.
            switch (reader.nextName()) {
                case "key": key = reader.nextString(); break;
                case "value": value = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        // Runs before construction; with both names absent the list passed is " key value".
        check((key == null ? " key" : "") + (value == null ? " value" : ""));
        return new Entry(key, value);
    }

    /** An element: "timestamp" and "type" required, "log" optional. */
    public static Object parseElement(JsonReader reader) throws IOException {
        // Boxed so null can mark absence; the check below runs before the value is unboxed into
        // Element's long.
        Long timestamp = null;
        String type = null;
        String log = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // Throws if the value cannot be read as a long.
                case "timestamp": timestamp = reader.nextLong(); break;
                case "type": type = reader.nextString(); break;
                case "log": log = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        check((timestamp == null ? " timestamp" : "") + (type == null ? " type" : ""));
        return new Element(timestamp, type, log);
    }

    /** A frame: "pc", "symbol" and "importance" required, "file" and "offset" (0) optional. */
    public static Object parseFrame(JsonReader reader) throws IOException {
        Long pc = null;
        String symbol = null;
        String file = null;
        // Starts at 0, the value kept when "offset" is absent.
        long offset = 0L;
        // Boxed like pc, so absence shows as null; the check guards the unboxing below.
        Integer importance = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pc": pc = reader.nextLong(); break;
                case "symbol": symbol = reader.nextString(); break;
                case "file": file = reader.nextString(); break;
                case "offset": offset = reader.nextLong(); break;
                case "importance": importance = reader.nextInt(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        // Example: a frame with only "symbol" gives the list " pc importance".
        check((pc == null ? " pc" : "") + (symbol == null ? " symbol" : "")
                + (importance == null ? " importance" : ""));
        return new Frame(pc, symbol, file, offset, importance);
    }

    /** Reads a JSON array, each element with elementParser; an empty array gives an empty list. */
    public static List parseArray(JsonReader reader, ObjectParser elementParser) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        // Each elementParser call must take exactly one element, or hasNext and endArray fall out
        // of step.
        while (reader.hasNext()) {
            items.add(elementParser.parse(reader));
        }
        reader.endArray();
        return items;
    }

    /**
     * An empty string means nothing is missing; otherwise the names, each led by a space, follow
     * the fixed prefix.
     */
    private static void check(String missing) {
        if (!missing.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
    }
}
