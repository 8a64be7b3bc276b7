package upstream;

/**
 * Stand-in for the HTTP data source factory: each call gives a new, plain data source. No HTTP
 * is done here; a networking stack would outgrow everything that calls it.
 */
public final class DefaultHttpDataSourceFactory implements DataSourceFactory {
    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
