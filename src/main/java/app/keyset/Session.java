package app.keyset;

import audio.playback.Value;

import tracking.Entry;

import java.util.HashMap;

/**
 * Playback statistics: running totals, amounts and counts keyed by session id, three entry slots
 * and a value.
 */
public final class Session implements Holder {
    public long primaryTotal;
    public long secondaryTotal;
    public final Resolver resolver;
    /**
     * An id with no entry gives null from get, not 0.
     */
    public final HashMap<String, Long> amounts = new HashMap<>();
    public final HashMap<String, Long> counts = new HashMap<>();
    public Entry primaryEntry;
    public Entry secondaryEntry;
    public Entry auxiliaryEntry;
    public Value value;
    /**
     * Given once by the resolver at creation and never changed.
     */
    public final String id;

    public Session(Resolver resolver, String id) {
        this.resolver = resolver;
        this.id = id;
    }
}
