/*
 * Wraps a parsed AesGcmSivKey proto. The private constructor makes parseFrom the only way in, and
 * the getters read the version and key bytes directly from it.
 */
package protos;

import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Tink's AesGcmSivKey proto, parsed by tink-android's generated class.
 */
public final class AesGcmSivKeyProto {
    private final AesGcmSivKey proto;

    private AesGcmSivKeyProto(AesGcmSivKey proto) {
        this.proto = proto;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException before any wrapper is built.
     */
    public static AesGcmSivKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesGcmSivKeyProto(AesGcmSivKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }
}
