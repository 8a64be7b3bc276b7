/*
 * Contract for reading one file object from a JSON reader.
 */
package parsing;

import android.util.JsonReader;

import java.io.IOException;

public interface Reader {
    Object parseFile(JsonReader reader) throws IOException;
}
