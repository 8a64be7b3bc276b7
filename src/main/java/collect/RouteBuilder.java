package collect;

import audio.playback.Timeline;

import collections.RouteMap;

import routing.Route;

/** Builds a RouteMap, one entry per put. */
public interface RouteBuilder {
    void put(Route route, Timeline timeline);

    /**
     * Events' builder copies on each call, so later puts miss maps already built.
     */
    RouteMap build();
}
