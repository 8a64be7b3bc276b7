/*
 * Wraps a parsed HmacKey proto. The private constructor leaves parseFrom as the only way to get an
 * instance, and the getters pass the version, key bytes and HMAC params straight through to the
 * proto.
 */
package protos;

import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Tink's HmacKey proto, parsed by tink-android's generated class.
 */
public final class HmacKeyProto {
    private final HmacKey proto;

    private HmacKeyProto(HmacKey proto) {
        this.proto = proto;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException, so no wrapper is built for bad input.
     */
    public static HmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new HmacKeyProto(HmacKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }

    public HmacParams getParams() {
        return proto.getParams();
    }
}
