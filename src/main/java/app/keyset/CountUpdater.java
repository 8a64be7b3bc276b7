/*
 * Adds a stored delta to a Session's running totals when run as an Action; kind 1 does the
 * addition, and every other kind only casts the holder to Holder, which throws on null or another
 * type.
 */
package app.keyset;

import common.Action;

import stats.Delta;

public final class CountUpdater implements Action {
    public final int kind;
    public final Delta delta;

    public CountUpdater(int kind, Delta delta, Host host) {
        this.kind = kind;
        this.delta = delta;
    }

    @Override
    public final void accept(Object holder) {
        switch (this.kind) {
            case 0:
                ((Holder) holder).getClass();
                break;
            case 1:
                Session session = (Session) holder;
                // Example: a delta of primary 5 and secondary 2 turns totals of 10 and 3 into 15
                // and 5.
                session.primaryTotal += this.delta.primary;
                session.secondaryTotal += this.delta.secondary;
                break;
            case 2:
                ((Holder) holder).getClass();
                break;
            default:
                ((Holder) holder).getClass();
                break;
        }
    }
}
