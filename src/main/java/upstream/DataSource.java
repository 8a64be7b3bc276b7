package upstream;

/** A source of media data. */
public interface DataSource {
}
