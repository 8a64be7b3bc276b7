package mac;

import serialization.Key;
import tinkutil.Bytes;

/**
 * An Hmac key: its parameters and the output prefix that CompatHelper derived from them.
 */
public final class HmacKey implements Key {
    public final HmacParameters parameters;
    public final Bytes outputPrefix;

    /**
     * The prefix is taken as given, not derived here.
     */
    public HmacKey(HmacParameters parameters, Bytes outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
