/*
 * Matches candidate Routes against the player's state and tracks which Timeline each relevant
 * route belongs to. findMatch returns the first candidate that matches, or the fallback only when
 * there are no candidates. update rebuilds the route-to-timeline map, carrying over an older
 * timeline for a route the new timeline lacks.
 */
package app.keyset;

import support.Util;

import audio.playback.PlayerState;
import audio.playback.Status;
import audio.playback.Timeline;
import audio.playback.Window;

import routing.Route;

import collect.RouteBuilder;

import collections.Events;
import collections.ImmutableList;
import collections.ImmutableLists;
import collections.RouteMap;

import common.Durations;

public final class SelectionTracker {
    public final Window source;
    public ImmutableList candidates;
    public Route currentRoute;
    public Route previousRoute;
    public Route defaultRoute;
    /**
     * update replaces this map as a whole, and addRoute reads the old map while the new one is
     * being built.
     */
    public RouteMap mapping;

    public SelectionTracker(Window source) {
        this.source = source;
        this.candidates = ImmutableLists.EMPTY;
        this.mapping = RouteMap.EMPTY;
    }

    public static Route findMatch(Status status, ImmutableList candidates, Route fallback, Window window) {
        PlayerState playerState = (PlayerState) status;
        Timeline timeline = playerState.getTimeline();
        int currentIndex = playerState.getCurrentIndex();
        // An empty timeline gives a null key, which no route's key equals, so nothing matches.
        Object mediaKey = timeline.isEmpty() ? null : timeline.keyAt(currentIndex);
        int bufferedSeconds = -1;
        // Only when not playing and the timeline has items is the position, shifted by the window
        // offset, turned into an index to compare with route.sequence; otherwise the value stays
        // -1.
        if (!playerState.isPlaying() && !timeline.isEmpty()) {
            bufferedSeconds = timeline.fillWindow(currentIndex, window).indexAt(Durations.convert(playerState.getPosition()) - window.offset());
        }
        for (int i = 0; i < candidates.size(); i++) {
            Route candidate = (Route) candidates.get(i);
            if (matches(candidate, mediaKey, playerState.isPlaying(), playerState.getAudioIndex(), playerState.getVideoIndex(), bufferedSeconds)) {
                return candidate;
            }
        }
        // The fallback is tried only when the candidate list is empty; when there are candidates
        // and none matches, the result is null.
        if (!candidates.isEmpty() || fallback == null || !matches(fallback, mediaKey, playerState.isPlaying(), playerState.getAudioIndex(), playerState.getVideoIndex(), bufferedSeconds)) {
            return null;
        }
        return fallback;
    }

    public static boolean matches(Route route, Object mediaKey, boolean playing, int audioIndex, int videoIndex, int bufferedSeconds) {
        if (!route.key.equals(mediaKey)) {
            return false;
        }
        // Playing routes match on exact audio and video indices; paused routes need audioIndex -1
        // and a sequence equal to bufferedSeconds.
        return (playing && route.audioIndex == audioIndex && route.videoIndex == videoIndex) || (!playing && route.audioIndex == -1 && route.sequence == bufferedSeconds);
    }

    public final void addRoute(RouteBuilder builder, Route route, Timeline timeline) {
        if (route == null) {
            return;
        }
        // When the new timeline lacks the route's key, the timeline recorded for that route in the
        // previous map is reused; a route found in neither is dropped.
        if (timeline.indexOf(route.key) == -1) {
            RouteMap sourceMap = this.mapping;
            Timeline sourceTimeline = (Timeline) sourceMap.get(route);
            if (sourceTimeline == null) {
                return;
            } else {
                timeline = sourceTimeline;
            }
        }
        builder.put(route, timeline);
    }

    public final void update(Timeline timeline) {
        RouteBuilder builder = Events.builder();
        if (this.candidates.isEmpty()) {
            addRoute(builder, this.previousRoute, timeline);
            if (!Util.equal(this.currentRoute, this.previousRoute)) {
                addRoute(builder, this.currentRoute, timeline);
            }
            // Routes equal to ones already added are skipped, so each route is put only once.
            if (!Util.equal(this.defaultRoute, this.previousRoute) && !Util.equal(this.defaultRoute, this.currentRoute)) {
                addRoute(builder, this.defaultRoute, timeline);
            }
        } else {
            for (int i = 0; i < this.candidates.size(); i++) {
                addRoute(builder, (Route) this.candidates.get(i), timeline);
            }
            if (!this.candidates.contains(this.defaultRoute)) {
                addRoute(builder, this.defaultRoute, timeline);
            }
        }
        this.mapping = builder.build();
    }
}
