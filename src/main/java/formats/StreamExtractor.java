package formats;

import extractor.Extractor;

/** The extractor that ServiceDispatcher.createExtractors offers; nothing calls into it here. */
public final class StreamExtractor implements Extractor {
}
