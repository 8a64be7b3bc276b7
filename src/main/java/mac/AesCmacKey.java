package mac;

import serialization.Key;
import tinkutil.Bytes;

/**
 * An AesCmac key: its parameters and the output prefix that CompatHelper derived from them.
 */
public final class AesCmacKey implements Key {
    public final AesCmacParameters parameters;
    public final Bytes outputPrefix;

    /**
     * The prefix is taken as given, not derived here.
     */
    public AesCmacKey(AesCmacParameters parameters, Bytes outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
