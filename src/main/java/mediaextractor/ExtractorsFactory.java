package mediaextractor;

import android.net.Uri;
import java.util.List;
import java.util.Map;

/** Creates the candidate extractors for a stream. */
public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
