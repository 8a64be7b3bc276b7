package common;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import reports.BinaryImage;
import reports.CrashReport;
import text.Strings;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Crash-report JSON in one class. Kind 2 is the build-id mapping builder: the parser sets
 * libraryName, arch and buildId and {@link #build()} checks them. Any instance writes values as
 * JSON under their field names (Gson), with byte arrays and binary-image uuids in base64 as the
 * parsers read them.
 */
public final class ReportCodec {
    /**
     * Plain Gson without the adapters; the BinaryImage adapter uses it so that it does not call
     * itself.
     */
    private static final Gson PLAIN = new Gson();
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(byte[].class,
                    (JsonSerializer<byte[]>) (bytes, type, context) -> new JsonPrimitive(base64(bytes)))
            .registerTypeAdapter(BinaryImage.class, (JsonSerializer<BinaryImage>) (image, type, context) -> {
                // Default fields first, then uuid is overwritten with its base64 form.
                JsonObject json = PLAIN.toJsonTree(image).getAsJsonObject();
                // With a null uuid, Gson's default null handling leaves the property out.
                if (image.uuid != null) {
                    json.addProperty("uuid", base64(image.uuid.getBytes(CrashReport.CHARSET)));
                }
                return json;
            })
            .create();

    public String libraryName;
    public String arch;
    public String buildId;

    public ReportCodec(int kind) {
    }

    /** Returns this mapping once libraryName, arch and buildId are all set. */
    public Object build() {
        // Collects every missing name before throwing, so one message lists them all, for example
        // " arch buildId".
        StringBuilder missing = new StringBuilder();
        if (libraryName == null) {
            missing.append(" libraryName");
        }
        if (arch == null) {
            missing.append(" arch");
        }
        if (buildId == null) {
            missing.append(" buildId");
        }
        if (missing.length() > 0) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
        // Returns this instance itself, so later field changes show in the result.
        return this;
    }

    /** Writes the value as UTF-8 JSON to out. */
    public void encode(Object value, OutputStream out) throws IOException {
        // The same CHARSET the uuid bytes are taken in.
        out.write(toJson(value).getBytes(CrashReport.CHARSET));
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    private static String base64(byte[] bytes) {
        // NO_WRAP keeps the value on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
