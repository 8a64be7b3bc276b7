package upstream;

/** Makes data sources. */
public interface DataSourceFactory {
    /**
     * A call may give a new source each time; DefaultHttpDataSourceFactory always does.
     */
    DataSource createDataSource();
}
