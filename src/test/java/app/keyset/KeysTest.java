/*
 * Tests KeysetHandler.parseKey on serialized Tink key protos of several kinds, the CompatHelper
 * key and parameter builders, and the keyset builder. The parse helpers turn a proto or its bytes
 * into a SerializedKey and parse it with a handler of the given kind. fill loads a helper's
 * primary, secondary and tertiary slots with parameters, key bytes of a given length and an id.
 * fails checks both the exception type and its exact message, so the wording of each message is
 * part of what is tested.
 */
package app.keyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import aead.AesEaxParameters;
import aead.AesEaxVariant;
import aead.AesGcmParameters;
import aead.AesGcmSivParameters;
import aead.AesGcmSivVariant;
import aead.AesGcmVariant;
import aead.ChaCha20Variant;
import aead.XChaCha20Variant;
import access.Registry;
import app.util.CmacKeyOptions;
import app.util.CmacParamsOptions;
import app.util.CompatHelper;
import audio.playback.GcmSivOptions;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import mac.AesCmacVariant;
import mac.HmacVariant;
import monitoring.MonitoringAnnotations;
import monitoring.MonitoringKeysetInfo;
import monitoring.MonitoringKeysetInfoEntry;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import protos.OutputPrefixType;
import secret.Keys;
import serialization.Key;
import serialization.SerializedKey;
import tinkutil.Bytes;

public class KeysTest {
    /**
     * This is the common prefix of every type URL; each call appends a proto type name, so passing
     * another family's name yields that family's URL.
     */
    private static final String URL = "type.googleapis.com/google.crypto.tink.";

    /**
     * The kind number picks the key family the handler parses; these tests pair 3 with
     * AES-GCM-SIV, 7 with ChaCha20, 11 with XChaCha20, 16 with AES-CMAC and 0 with HMAC.
     */
    private static Key parse(int kind, String type, ByteString value, OutputPrefixType prefix, Integer id)
            throws GeneralSecurityException {
        return new KeysetHandler(kind).parseKey(new SerializedKey(URL + type, value, prefix, id));
    }

    /**
     * This overload serializes the proto to bytes and delegates to the ByteString form.
     */
    private static Key parse(int kind, String type, MessageLite proto, OutputPrefixType prefix, Integer id)
            throws GeneralSecurityException {
        return parse(kind, type, proto.toByteString(), prefix, id);
    }

    /**
     * Gives n bytes for cases where only the key length matters to the check.
     */
    private static ByteString zeros(int n) {
        return ByteString.copyFrom(new byte[n]);
    }

    /**
     * Sets the three slots in place and returns the same helper, so a build call can be chained
     * onto it; the key bytes go through Keys.copyFrom with Registry.INSTANCE.
     */
    private static CompatHelper fill(CompatHelper helper, Object parameters, int keyLength, Integer id) {
        helper.primary = parameters;
        helper.secondary = Keys.copyFrom(new byte[keyLength], Registry.INSTANCE);
        helper.tertiary = id;
        return helper;
    }

    /**
     * The message must match exactly, so reworded exception text fails the test even when the type
     * is right.
     */
    private static void fails(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void parseKeyReadsEachKind() throws Exception {
        assertTrue(parse(3, "AesGcmSivKey", AesGcmSivKey.newBuilder().setKeyValue(zeros(32)).build(),
                OutputPrefixType.RAW, null) instanceof aead.AesGcmSivKey);

        aead.ChaCha20Poly1305Key chacha = (aead.ChaCha20Poly1305Key) parse(7, "ChaCha20Poly1305Key",
                ChaCha20Poly1305Key.newBuilder().setKeyValue(zeros(32)).build(), OutputPrefixType.TINK, 7);
        // Each prefix type maps to a variant: TINK gives the ChaCha20 TINK variant, and LEGACY
        // gives the XChaCha20 CRUNCHY variant.
        assertEquals(ChaCha20Variant.TINK, chacha.variant);
        assertEquals(32, chacha.keyBytes.size());
        assertEquals(Integer.valueOf(7), chacha.idRequirement);

        aead.XChaCha20Poly1305Key xchacha = (aead.XChaCha20Poly1305Key) parse(11, "XChaCha20Poly1305Key",
                XChaCha20Poly1305Key.newBuilder().setKeyValue(zeros(32)).build(), OutputPrefixType.LEGACY, 9);
        assertEquals(XChaCha20Variant.CRUNCHY, xchacha.variant);

        mac.AesCmacKey cmac = (mac.AesCmacKey) parse(16, "AesCmacKey", AesCmacKey.newBuilder().setKeyValue(zeros(16))
                .setParams(AesCmacParams.newBuilder().setTagSize(12)).build(), OutputPrefixType.CRUNCHY, 0x01020304);
        // The key size comes from the key bytes (16), while the tag size comes from the params
        // (12).
        assertEquals(16, cmac.parameters.keySizeBytes);
        assertEquals(12, cmac.parameters.tagSizeBytes);
        assertEquals(AesCmacVariant.CRUNCHY, cmac.parameters.variant);
        // A CRUNCHY prefix is the byte 0 followed by the id as four big-endian bytes, so
        // 0x01020304 gives 0, 1, 2, 3, 4.
        assertEquals(Bytes.copyFrom(new byte[] {0, 1, 2, 3, 4}), cmac.outputPrefix);

        mac.HmacKey hmac = (mac.HmacKey) parse(0, "HmacKey", HmacKey.newBuilder().setKeyValue(zeros(20))
                .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(32)).build(),
                OutputPrefixType.RAW, null);
        // The HMAC key size follows the 20 key bytes rather than the hash, and the tag size of 32
        // comes from the params.
        assertEquals(20, hmac.parameters.keySizeBytes);
        assertEquals(32, hmac.parameters.tagSizeBytes);
        assertEquals(HmacVariant.NO_PREFIX, hmac.parameters.variant);
        // RAW with a null id gives an empty output prefix.
        assertEquals(Bytes.copyFrom(new byte[0]), hmac.outputPrefix);
    }

    @Test
    public void parseKeyRejectsBadInput() {
        ByteString siv = AesGcmSivKey.newBuilder().setKeyValue(zeros(16)).build().toByteString();
        // Asking the AES-GCM-SIV kind to read an AES-GCM URL fails with an
        // IllegalArgumentException that names the parameters parser.
        fails(IllegalArgumentException.class, "Wrong type URL in call to AesGcmSivParameters.parseParameters",
                () -> parse(3, "AesGcmKey", siv, OutputPrefixType.RAW, null));
        // The CMAC type URL check sits outside the try, so it is not wrapped.
        fails(IllegalArgumentException.class, "Wrong type URL in call to AesCmacParameters.parseParameters",
                () -> parse(16, "HmacKey", siv, OutputPrefixType.RAW, null));
        // A key proto with version 1 is refused.
        fails(GeneralSecurityException.class, "Only version 0 keys are accepted", () -> parse(11, "XChaCha20Poly1305Key",
                XChaCha20Poly1305Key.newBuilder().setVersion(1).setKeyValue(zeros(32)).build(), OutputPrefixType.RAW, null));
        // Bytes that do not parse as the proto give a GeneralSecurityException that names the key
        // type.
        fails(GeneralSecurityException.class, "Parsing ChaCha20Poly1305Key failed", () -> parse(7, "ChaCha20Poly1305Key",
                ByteString.copyFrom(new byte[] {0x12, 0x05}), OutputPrefixType.RAW, null));
        // A 24-byte AES-GCM-SIV key is refused with the unwrapped algorithm-parameter exception.
        fails(InvalidAlgorithmParameterException.class,
                "Invalid key size 24; only 16-byte and 32-byte AES keys are supported", () -> parse(3, "AesGcmSivKey",
                        AesGcmSivKey.newBuilder().setKeyValue(zeros(24)).build(), OutputPrefixType.RAW, null));
        // An unknown prefix type is reported by its numeric value, which is 0 here.
        fails(GeneralSecurityException.class, "Unable to parse OutputPrefixType: 0",
                () -> parse(3, "AesGcmSivKey", siv, OutputPrefixType.UNKNOWN_PREFIX, 1));
        // The HMAC prefix mapping throws IllegalArgumentException, which parseKey wraps.
        fails(GeneralSecurityException.class, "Parsing HmacKey failed", () -> parse(0, "HmacKey", HmacKey.newBuilder()
                .setKeyValue(zeros(16)).setParams(HmacParams.newBuilder().setHash(HashType.SHA1).setTagSize(10)).build(),
                OutputPrefixType.UNKNOWN_PREFIX, 1));
        // A ChaCha20 key length is checked only in create.
        assertThrows(GeneralSecurityException.class, () -> parse(7, "ChaCha20Poly1305Key",
                ChaCha20Poly1305Key.newBuilder().setKeyValue(zeros(16)).build(), OutputPrefixType.RAW, null));
    }

    @Test
    public void keyBuildersPrefixAndCheck() throws Exception {
        // Type 24 (AES-GCM-SIV), 23 (AES-GCM) and 22 (AES-EAX): no prefix, 0x01 + id, 0x00 + id.
        assertEquals(Bytes.copyFrom(new byte[0]), fill(new CompatHelper((GcmSivOptions) null),
                new AesGcmSivParameters(16, AesGcmSivVariant.NO_PREFIX), 16, null).serializeParameters());
        // The id 258 is 0x00000102, so the TINK prefix is 1 followed by 0, 0, 1, 2.
        CompatHelper gcm = fill(new CompatHelper((Object) null), new AesGcmParameters(32, AesGcmVariant.TINK), 32, 258);
        assertEquals(Bytes.copyFrom(new byte[] {1, 0, 0, 1, 2}), gcm.serializeParameters());
        CompatHelper eax = fill(new CompatHelper(), new AesEaxParameters(16, AesEaxVariant.CRUNCHY), 16, -1);
        // Under CRUNCHY, the id -1 becomes four 0xFF bytes after the leading 0.
        assertEquals(Bytes.copyFrom(new byte[] {0, -1, -1, -1, -1}), eax.serializeParameters());
        // Matching sizes and id requirements build without throwing.
        gcm.buildAesGcmKey();
        eax.buildAesEaxKey();

        // The parameters ask for 16 bytes, but the key holds 32.
        fails(GeneralSecurityException.class, "Key size mismatch", () -> fill(new CompatHelper((Object) null),
                new AesGcmParameters(16, AesGcmVariant.NO_PREFIX), 32, null).buildAesGcmKey());
        // An id with a NO_PREFIX variant is refused, and so is a missing id with a TINK variant.
        fails(GeneralSecurityException.class, "Cannot create key with ID requirement with parameters without ID requirement",
                () -> fill(new CompatHelper(), new AesEaxParameters(16, AesEaxVariant.NO_PREFIX), 16, 1).buildAesEaxKey());
        fails(GeneralSecurityException.class, "Cannot create key without ID requirement with parameters with ID requirement",
                () -> fill(new CompatHelper((GcmSivOptions) null), new AesGcmSivParameters(16, AesGcmSivVariant.TINK),
                        16, null).buildAesGcmSivKey());
    }

    @Test
    public void cmacBuilderChecksSizes() throws Exception {
        CompatHelper params = new CompatHelper((CmacParamsOptions) null);
        // Tag sizes 9 and 17 are refused, while 16 is accepted further down.
        fails(GeneralSecurityException.class, "Invalid tag size for AesCmacParameters: 9", () -> params.setTagSize(9));
        fails(GeneralSecurityException.class, "Invalid tag size for AesCmacParameters: 17", () -> params.setTagSize(17));
        // setKeySize takes bytes but the message speaks in bits, so 24 bytes is reported as 192.
        fails(InvalidAlgorithmParameterException.class,
                "Invalid key size 192; only 128-bit and 256-bit AES keys are supported", () -> params.setKeySize(24));
        params.setKeySize(32);
        params.setTagSize(16);
        mac.AesCmacParameters built = params.buildParameters();
        // With no variant set, the built parameters use NO_PREFIX.
        assertEquals(AesCmacVariant.NO_PREFIX, built.variant);
        // buildKey keeps the very same parameters object and, because the variant is NO_PREFIX,
        // gives an empty output prefix.
        mac.AesCmacKey key = fill(new CompatHelper((CmacKeyOptions) null), built, 32, null).buildKey();
        assertSame(built, key.parameters);
        assertEquals(Bytes.copyFrom(new byte[0]), key.outputPrefix);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buildKeysetChecksPrimaryAndBuildsOnce() throws Exception {
        // Type 28 gives a keyset builder whose primary slot is a list of entries and whose
        // tertiary slot holds the primary key id.
        CompatHelper keyset = new CompatHelper(28);
        ((List<Object>) keyset.primary).add(new MonitoringKeysetInfoEntry(7));
        keyset.tertiary = 8;
        // Id 8 has no entry, so the build fails; that failure does not use up the single allowed
        // build, because the next build succeeds.
        fails(GeneralSecurityException.class, "primary key ID is not present in entries", keyset::buildKeyset);
        keyset.tertiary = 7;
        MonitoringKeysetInfo info = keyset.buildKeyset();
        assertEquals(Integer.valueOf(7), info.primaryKeyId);
        assertEquals(1, info.entries.size());
        // With no annotations set, the info carries the shared EMPTY instance.
        assertSame(MonitoringAnnotations.EMPTY, info.annotations);
        // After one successful build, every further call is refused.
        fails(IllegalStateException.class, "cannot call build() twice", keyset::buildKeyset);
    }
}
