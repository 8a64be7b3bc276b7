package app.util;

/** Supplied by the app: the adapter-view delegate held by CompatHelper type 0. */
public interface AdapterViewDelegate {
}
