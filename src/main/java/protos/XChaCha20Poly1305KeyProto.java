/*
 * Wraps a parsed XChaCha20Poly1305Key proto. The private constructor leaves parseFrom as the sole
 * way to obtain one, and the getters read the version and key bytes directly from the proto.
 */
package protos;

import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Tink's XChaCha20Poly1305Key proto, parsed by tink-android's generated class.
 */
public final class XChaCha20Poly1305KeyProto {
    private final XChaCha20Poly1305Key proto;

    private XChaCha20Poly1305KeyProto(XChaCha20Poly1305Key proto) {
        this.proto = proto;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException, so no wrapper exists for bad input.
     */
    public static XChaCha20Poly1305KeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new XChaCha20Poly1305KeyProto(XChaCha20Poly1305Key.parseFrom(data, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }
}
