package extractor;

import android.net.Uri;
import java.util.Map;

/** Creates the extractors for a stream. */
public interface ExtractorFactory {
    /**
     * headers is a raw Map, so its key and value types are not checked.
     */
    Extractor[] createExtractors(Uri uri, Map headers);
}
