package apikey;

/** Supplied by the app: the key of an API client, held by CompatHelper type 20. */
public interface ClientKey {
}
