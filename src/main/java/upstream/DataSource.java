package upstream;

/** A source of media data: its bytes are read as a {@link mediadatasource.DataReader}'s. */
public interface DataSource extends mediadatasource.DataReader {
}
