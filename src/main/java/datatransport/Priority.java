package datatransport;

/** The priority of a transport context; only handed in and stored. */
public interface Priority {
}
