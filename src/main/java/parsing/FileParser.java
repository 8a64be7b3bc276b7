package parsing;

import android.util.Base64;
import android.util.JsonReader;

import encoding.Schema;
import support.FileContents;
import text.Strings;

import java.io.IOException;

/** Reads a crash-report file object: a required "filename" and required base64 "contents". */
public final class FileParser {
    /** The file object's schema. */
    public static final Schema SCHEMA = new Schema() {
    };

    private FileParser() {
    }

    /** Unknown names are skipped and a repeated name overwrites the earlier value. */
    public static Object read(JsonReader reader) throws IOException {
        String filename = null;
        byte[] contents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("filename")) {
                filename = reader.nextString();
            } else if (name.equals("contents")) {
                contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (filename == null || contents == null) {
            throw new IllegalStateException(Strings.concat("Missing required properties:",
                    (filename == null ? " filename" : "") + (contents == null ? " contents" : "")));
        }
        return new FileContents(filename, contents);
    }
}
