package upstream;

import java.io.IOException;

/**
 * Stand-in for the HTTP data source factory: each call gives a new data source whose reads fail.
 * No HTTP is done here; a networking stack would outgrow everything that calls it.
 */
public final class DefaultHttpDataSourceFactory implements DataSourceFactory {
    @Override
    public DataSource createDataSource() {
        // A new source per call. Every read throws IOException, so callers get an I/O failure
        // rather than empty data.
        return (buffer, offset, length) -> {
            throw new IOException("No HTTP is done here: this data source factory is a stand-in");
        };
    }
}
