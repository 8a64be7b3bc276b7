/*
 * Action with two constructors: the one taking delay first fixes kind at 0, and the other takes
 * kind directly; all three branches only cast the holder to Holder.
 */
package app.keyset;

import common.Action;

public final class Reporter implements Action {
    public final int kind;

    public Reporter(int delay, Host host, boolean enabled) {
        this.kind = 0;
    }

    public Reporter(Host host, boolean enabled, int delay, int kind) {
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
            default:
                ((Holder) holder).getClass();
                break;
        }
    }
}
