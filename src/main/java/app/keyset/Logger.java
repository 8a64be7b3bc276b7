/*
 * Action storing only kind; either branch just casts the holder to Holder, throwing on null or a
 * different type.
 */
package app.keyset;

import common.Action;

public final class Logger implements Action {
    public final int kind;

    public Logger(Host host, String message, int kind) {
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
