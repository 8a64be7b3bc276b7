package serialization;

import android.util.JsonReader;

import java.io.IOException;

/** Reads one JSON value into its object. */
public interface ObjectParser {
    /**
     * Must consume exactly one JSON value; parseArray calls it once per array element.
     */
    Object parse(JsonReader reader) throws IOException;
}
