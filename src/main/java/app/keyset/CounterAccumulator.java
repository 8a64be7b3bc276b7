/*
 * Adds a fixed count and amount to per-session tallies in a Session. The tallies are keyed by the
 * session id resolved from the owner's active route; kind 0 only casts the holder to Holder.
 */
package app.keyset;

import audio.playback.Timeline;

import common.Action;

import routing.Route;

import java.util.HashMap;

public final class CounterAccumulator implements Action {
    public final int kind;
    public final Host owner;
    public final int count;
    public final long amount;

    public CounterAccumulator(Host owner, int count, long amount, long unused, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.count = count;
        this.amount = amount;
    }

    @Override
    public final void accept(Object holder) {
        switch (this.kind) {
            case 0:
                ((Holder) holder).getClass();
                break;
            // Any kind other than 0 accumulates, and with no active route nothing is recorded.
            default:
                Session session = (Session) holder;
                session.getClass();
                Host host = this.owner;
                Route route = host.activeRoute;
                if (route != null) {
                    Resolver resolver = session.resolver;
                    Timeline timeline = host.timeline;
                    String sessionId;
                    // The lookup runs while holding the resolver's monitor, the same lock
                    // EntryUpdater takes for this identical id lookup.
                    synchronized (resolver) {
                        sessionId = resolver.getSession(timeline.lookup(route.key, resolver.period).index, route).id;
                    }
                    HashMap amountMap = session.amounts;
                    Long currentAmount = (Long) amountMap.get(sessionId);
                    HashMap countMap = session.counts;
                    Long currentCount = (Long) countMap.get(sessionId);
                    // A missing id starts from 0, so amount 500 stores 500 for an absent id and
                    // 700 on top of a stored 200; count is widened to long and added the same way.
                    amountMap.put(sessionId, Long.valueOf((currentAmount == null ? 0L : currentAmount.longValue()) + this.amount));
                    countMap.put(sessionId, Long.valueOf((currentCount == null ? 0L : currentCount.longValue()) + this.count));
                    break;
                }
                break;
        }
    }
}
