package mediadatasource;

/** A source of stream bytes, handed to an extractor input. */
public interface DataReader {
}
