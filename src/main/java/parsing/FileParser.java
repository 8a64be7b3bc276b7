package parsing;

import android.util.JsonReader;

import app.keyset.KeysetHandler;

import java.io.IOException;

/** Reads a crash-report file object: a required "filename" and required base64 "contents". */
public final class FileParser {
    /**
     * Not instantiable; read is the only entry point.
     */
    private FileParser() {
    }

    /** The same object as KeysetHandler's inline parser reads, which this hands on to. */
    public static Object read(JsonReader reader) throws IOException {
        // Builds a new handler on each call and keeps none between reads.
        return new KeysetHandler(0).parseFile(reader);
    }
}
