package exoextractor;

import upstream.DataSource;

/** An input over a data source, opened at the given stream position (see the media one). */
public final class DefaultExtractorInput extends mediaextractor.DefaultExtractorInput implements ExtractorInput {
    /**
     * The arguments pass unchanged to the media input.
     */
    public DefaultExtractorInput(DataSource dataSource, long position, long length) {
        super(dataSource, position, length);
    }
}
