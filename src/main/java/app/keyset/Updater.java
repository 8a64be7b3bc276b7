/*
 * Action that keeps only kind; whichever of its four branches runs, it only casts the holder to
 * Holder, throwing on null or another type.
 */
package app.keyset;

import common.Action;

public final class Updater implements Action {
    public final int kind;

    public Updater(int kind, Host host, boolean enabled) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object holder) {
        int i = this.kind;
        if (i == 0) {
            ((Holder) holder).getClass();
        } else if (i == 1) {
            ((Holder) holder).getClass();
        } else if (i != 2) {
            ((Holder) holder).getClass();
        } else {
            ((Holder) holder).getClass();
        }
    }
}
