package app.keyset;

import audio.playback.Period;

import routing.Route;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Keeps one session per window index and route, each with its own id. */
public final class Resolver {
    /** Scratch period for Timeline.lookup; read under this resolver's lock. */
    public final Period period = new Period();
    private final HashMap<List<Object>, Session> sessions = new HashMap<>();

    /**
     * The session of the window index and route, created on first use with the next id. Plain get
     * and put: Android has HashMap.computeIfAbsent only from API 24, below the manifest's minSdk.
     */
    public synchronized Session getSession(int windowIndex, Route route) {
        // List equality compares the elements, so an equal index and route find the same session;
        // a null route is allowed.
        List<Object> key = Arrays.asList(windowIndex, route);
        Session session = sessions.get(key);
        if (session == null) {
            // Ids run "0", "1", "2" in order of creation, and sessions are never removed, so an id
            // never repeats.
            session = new Session(this, String.valueOf(sessions.size()));
            sessions.put(key, session);
        }
        return session;
    }
}
