package app.keyset;

import audio.playback.Timeline;

import routing.Route;

/** The playback host: its active route (null when none) and the timeline it plays. */
public final class Host {
    /**
     * Null when no route is active, so check before reading it.
     */
    public Route activeRoute;
    public Timeline timeline;
}
