/*
 * Action that keeps only its kind from the constructor; both branches only cast the holder to
 * Holder, which throws on null or another type.
 */
package app.keyset;

import common.Action;

public final class Listener implements Action {
    public final int kind;

    public Listener(Host host, String filename, long delay, long timeout, int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object holder) {
        switch (this.kind) {
            case 0:
                ((Holder) holder).getClass();
                break;
            default:
                ((Holder) holder).getClass();
                break;
        }
    }
}
