package serialization;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import protos.OutputPrefixType;

/**
 * A key as Tink stores it: type URL, key proto bytes, output prefix type and the id requirement
 * (null for keys without a prefix).
 */
public final class SerializedKey implements Serialization {
    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefixType prefixType;
    /**
     * Kept exactly as given; nothing here checks that the id matches the prefix type.
     */
    public final Integer idRequirement;

    /**
     * Stores the arguments without checks or copies. A mismatch shows up only when a parser reads
     * the key.
     */
    public SerializedKey(String typeUrl, ByteString value, OutputPrefixType prefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.prefixType = prefixType;
        this.idRequirement = idRequirement;
    }
}
