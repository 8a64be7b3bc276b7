/*
 * Builds an Entry from a Settings payload and stores it in one of a Session's entry slots, keyed
 * by the session id resolved from the owner's active route. Kind 0 does this; any other kind only
 * casts the holder to Holder.
 */
package app.keyset;

import audio.playback.Handle;
import audio.playback.Timeline;

import common.Action;

import config.Settings;

import routing.Route;

import tracking.Entry;

public final class EntryUpdater implements Action {
    public final int kind;
    public final Host owner;
    public final Settings config;

    public EntryUpdater(Host owner, Settings config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void accept(Object holder) {
        switch (this.kind) {
            case 0:
                Session session = (Session) holder;
                session.getClass();
                Host host = this.owner;
                // Without an active route no entry is built.
                if (host.activeRoute != null) {
                    Settings settings = this.config;
                    // The payload must be a Handle; the cast and the getClass calls throw on a
                    // wrong type or null before any session state changes.
                    Handle handle = (Handle) settings.payload;
                    handle.getClass();
                    Resolver resolver = session.resolver;
                    Route route = host.activeRoute;
                    route.getClass();
                    Timeline timeline = host.timeline;
                    String sessionId;
                    // This is the same locked lookup as in CounterAccumulator, turning the route
                    // key's timeline position into a session id.
                    synchronized (resolver) {
                        sessionId = resolver.getSession(timeline.lookup(route.key, resolver.period).index, route).id;
                    }
                    Entry entry = new Entry(handle, settings.level, sessionId, 9);
                    // Slots 0 and 2 both write primaryEntry, and a slot outside 0 to 3 leaves the
                    // session unchanged.
                    switch (settings.slot) {
                        case 0:
                            session.primaryEntry = entry;
                            break;
                        case 1:
                            session.secondaryEntry = entry;
                            break;
                        case 2:
                            session.primaryEntry = entry;
                            break;
                        case 3:
                            session.auxiliaryEntry = entry;
                            break;
                    }
                }
                break;
            default:
                ((Holder) holder).getClass();
                break;
        }
    }
}
