package app.keyset;

/** What the actions accept; a Session is one. */
public interface Holder {
}
