/*
 * Action whose kind picks one of four branches (0, 1, 2 or anything else); each branch only casts
 * the holder to Holder, throwing if it is null or another type.
 */
package app.keyset;

import common.Action;

public final class ErrorReporter implements Action {
    public final int kind;

    public ErrorReporter(Host host, Exception exception, int kind) {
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
