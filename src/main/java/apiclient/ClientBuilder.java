package apiclient;

/** Supplied by the app: the builder of an API client, held by CompatHelper type 20. */
public interface ClientBuilder {
}
