/*
 * Action whose two constructors differ only in parameter order, which fixes kind: (host, int,
 * long) gives 1 and (host, long, int) gives 0; both kinds only cast the holder to Holder.
 */
package app.keyset;

import common.Action;

public final class Dispatcher implements Action {
    public final int kind;

    public Dispatcher(Host host, int index, long timestamp) {
        this.kind = 1;
    }

    public Dispatcher(Host host, long timestamp, int index) {
        this.kind = 0;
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
