/*
 * Action keyed by kind with seven branches, 0 through 5 plus a default. Every branch only casts
 * the holder to Holder, so accept changes no state and throws only when holder is null or not a
 * Holder.
 */
package app.keyset;

import common.Action;

public final class Notifier implements Action {
    public final int kind;

    public Notifier(Host host, int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object holder) {
        switch (this.kind) {
            case 0:
                ((Holder) holder).getClass();
                break;
            case 1:
                ((Holder) holder).getClass();
                break;
            case 2:
                ((Holder) holder).getClass();
                break;
            case 3:
                ((Holder) holder).getClass();
                break;
            case 4:
                ((Holder) holder).getClass();
                break;
            case 5:
                ((Holder) holder).getClass();
                break;
            default:
                ((Holder) holder).getClass();
                break;
        }
    }
}
