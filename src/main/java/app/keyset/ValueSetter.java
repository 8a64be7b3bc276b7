/*
 * Action that writes a stored Value into a Session's value field for any kind other than 0; kind 0
 * only casts the holder to Holder.
 */
package app.keyset;

import audio.playback.Setting;
import audio.playback.Value;

import common.Action;

public final class ValueSetter implements Action {
    public final int kind;
    public final Value value;

    public ValueSetter(Host host, Setting value, int kind) {
        this.kind = kind;
        // The Setting is stored as the Value that accept later writes.
        this.value = value;
    }

    @Override
    public final void accept(Object holder) {
        switch (this.kind) {
            case 0:
                ((Holder) holder).getClass();
                break;
            default:
                ((Session) holder).value = this.value;
                break;
        }
    }
}
