/*
 * Wraps a parsed AesCmacKey proto. The private constructor leaves parseFrom as the only way to get
 * an instance, and the getters pass the version, key bytes and params straight through to the
 * proto.
 */
package protos;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Tink's AesCmacKey proto, parsed by tink-android's generated class.
 */
public final class AesCmacKeyProto {
    private final AesCmacKey proto;

    private AesCmacKeyProto(AesCmacKey proto) {
        this.proto = proto;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException, so no wrapper is ever built around bad
     * input.
     */
    public static AesCmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesCmacKeyProto(AesCmacKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }

    public AesCmacParams getParams() {
        return proto.getParams();
    }
}
