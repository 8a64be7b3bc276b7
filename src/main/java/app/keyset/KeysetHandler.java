/*
 * Bundles many single-method callbacks into one class whose kind field chooses the behaviour
 * inside each method. parseFile turns a JSON object into FileContents, or for kind 28 hands the
 * reader to FileParser. parseKey turns a serialized key into a typed key: kind 3 for AES-GCM-SIV,
 * 7 for ChaCha20-Poly1305, 11 for XChaCha20-Poly1305, 16 for AES-CMAC and any other kind for HMAC.
 * Each key path checks the type URL, parses the protobuf, requires version 0, maps the output
 * prefix to a variant and copies the key bytes. Because each method reads kind separately, one
 * value selects a branch in both.
 */
package app.keyset;

import audio.playback.GcmSivOptions;
import audio.playback.Handle;

import support.FileContents;

import app.util.CmacKeyOptions;
import app.util.CmacParamsOptions;
import app.util.CompatHelper;
import app.util.HmacOptions;

import extras.Extra;

import protos.AesCmacKeyProto;
import protos.AesGcmSivKeyProto;
import protos.ChaCha20Poly1305KeyProto;
import protos.HmacKeyProto;
import protos.OutputPrefixType;
import protos.XChaCha20Poly1305KeyProto;

import pipeline.Reset;
import pipeline.Stage;

import binding.Bindable;

import serialization.Key;
import serialization.Keyed;
import serialization.KeyParser;
import serialization.SerializedKey;
import serialization.Serialization;

import access.Registry;

import codec.Codec;

import decoding.Decoder;

import observe.Observer;
import observe.Result;

import parsing.FileParser;
import parsing.Reader;

import aead.ChaCha20Poly1305Key;
import aead.ChaCha20Variant;
import aead.AesGcmSivParameters;
import aead.AesGcmSivVariant;
import aead.XChaCha20Poly1305Key;
import aead.XChaCha20Variant;

import builders.GcmSivParametersBuilder;
import builders.ParametersBuilder;

import hmac.HmacKeyBuilder;

import mac.AesCmacParameters;
import mac.AesCmacSerialization;
import mac.HmacParameters;
import mac.HmacSerialization;

import secret.Keys;

import common.Action;

import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

import text.Strings;

public final class KeysetHandler implements Action, Stage, Reset, Bindable, Keyed, KeyParser, Codec, Decoder, Observer, Reader {
    /**
     * Read by accept, parseFile and parseKey, and fixed at construction.
     */
    public final int kind;

    public KeysetHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The event and result callbacks are no-ops for every kind.
     */
    @Override
    public void onEvent(Object holder) {
    }

    /**
     * Both kinds only cast the holder to Holder, throwing on null or another type.
     */
    @Override
    public void accept(Object holder) {
        switch (this.kind) {
            case 0:
                ((Holder) holder).getClass();
                break;
            default:
                ((Holder) holder).getClass();
                break;
        }
    }

    /**
     * getComponents and hasFocus delegate to their argument, whatever the kind.
     */
    @Override
    public List getComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public boolean hasFocus(View view) {
        return view.hasFocus();
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public Object parseFile(JsonReader reader) throws IOException {
        // Kind 28 delegates wholly to FileParser, and every other kind reads the fixed two-field
        // format below.
        switch (this.kind) {
            case 28:
                return FileParser.read(reader);
            default:
                // Reads one JSON object: unknown names are skipped, and a repeated name keeps its
                // last value.
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                        } else {
                            // Malformed base64 makes decode throw IllegalArgumentException.
                            contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                            // A null result is rejected at once, with a message naming the field.
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                reader.endObject();
                if (filename != null && contents != null) {
                    return new FileContents(filename, contents);
                }
                // Each missing field adds its name after a space, so with only filename present
                // the list is " contents", and with neither it is " filename contents".
                StringBuilder sb = new StringBuilder();
                if (filename == null) {
                    sb.append(" filename");
                }
                if (contents == null) {
                    sb.append(" contents");
                }
                // Missing fields are reported only after the whole object has been consumed, so
                // the reader is already past its closing brace.
                throw new IllegalStateException(Strings.concat("Missing required properties:", sb));
        }
    }

    @Override
    public Key parseKey(Serialization serialization) throws GeneralSecurityException {
        // Every Keys.copyFrom below receives this single registry instance.
        Registry registry = Registry.INSTANCE;
        switch (this.kind) {
            case 3:
                SerializedKey fragment = (SerializedKey) serialization;
                // A wrong type URL throws the unchecked IllegalArgumentException before any
                // parsing, unlike the GeneralSecurityException used for bad content.
                if (!fragment.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    // Parsing uses an empty extension registry. Only
                    // InvalidProtocolBufferException is caught and rewrapped; other exceptions
                    // pass through.
                    AesGcmSivKeyProto proto = AesGcmSivKeyProto.parseFrom(fragment.value, ExtensionRegistryLite.getEmptyRegistry());
                    // Checks run in the order version, key size, prefix, so a version 1 key fails
                    // before its size is looked at.
                    if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    GcmSivParametersBuilder builder = new GcmSivParametersBuilder((ParametersBuilder) null);
                    int size = proto.getKeyValue().size();
                    // Only 16- or 32-byte keys pass; a 24-byte key throws
                    // InvalidAlgorithmParameterException, a GeneralSecurityException subtype,
                    // reading "Invalid key size 24".
                    if (size == 16 || size == 32) {
                        builder.keySize = size;
                        OutputPrefixType prefix = fragment.prefixType;
                        int ordinal = prefix.ordinal();
                        // Prefix ordinal 1 gives TINK, 2 and 4 give CRUNCHY and 3 gives NO_PREFIX.
                        // Any other ordinal gives null and the error below, which reports the
                        // prefix's getNumber value rather than its ordinal.
                        AesGcmSivVariant variant = ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : AesGcmSivVariant.CRUNCHY : AesGcmSivVariant.NO_PREFIX : AesGcmSivVariant.CRUNCHY : AesGcmSivVariant.TINK;
                        if (variant != null) {
                            builder.variant = variant;
                            AesGcmSivParameters parameters = builder.build();
                            // primary takes the parameters, secondary the copied key bytes and
                            // tertiary the id requirement, and buildAesGcmSivKey combines them.
                            CompatHelper keyBuilder = new CompatHelper((GcmSivOptions) null);
                            keyBuilder.primary = parameters;
                            keyBuilder.secondary = Keys.copyFrom(proto.getKeyValue().toByteArray(), registry);
                            keyBuilder.tertiary = fragment.idRequirement;
                            return keyBuilder.buildAesGcmSivKey();
                        }
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
                    }
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size));
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            case 7:
                // Same steps as AES-GCM-SIV but with no key size check here;
                // ChaCha20Poly1305Key.create receives the variant, copied bytes and id requirement
                // directly.
                SerializedKey fragment2 = (SerializedKey) serialization;
                if (!fragment2.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    ChaCha20Poly1305KeyProto proto2 = ChaCha20Poly1305KeyProto.parseFrom(fragment2.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (proto2.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefixType prefix2 = fragment2.prefixType;
                    int ordinal2 = prefix2.ordinal();
                    // Uses the same ordinal mapping as above, onto the ChaCha20 variants.
                    ChaCha20Variant variant2 = ordinal2 != 1 ? ordinal2 != 2 ? ordinal2 != 3 ? ordinal2 != 4 ? null : ChaCha20Variant.CRUNCHY : ChaCha20Variant.NO_PREFIX : ChaCha20Variant.CRUNCHY : ChaCha20Variant.TINK;
                    if (variant2 != null) {
                        return ChaCha20Poly1305Key.create(variant2, Keys.copyFrom(proto2.getKeyValue().toByteArray(), registry), fragment2.idRequirement);
                    }
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix2.getNumber());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            case 11:
                SerializedKey fragment3 = (SerializedKey) serialization;
                if (!fragment3.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    XChaCha20Poly1305KeyProto proto3 = XChaCha20Poly1305KeyProto.parseFrom(fragment3.value, ExtensionRegistryLite.getEmptyRegistry());
                    // Version is tested first, and the prefix is mapped only for version 0 keys;
                    // the same ordinal table gives the XChaCha20 variant.
                    if (proto3.getVersion() == 0) {
                        OutputPrefixType prefix3 = fragment3.prefixType;
                        int ordinal3 = prefix3.ordinal();
                        XChaCha20Variant variant3 = ordinal3 != 1 ? ordinal3 != 2 ? ordinal3 != 3 ? ordinal3 != 4 ? null : XChaCha20Variant.CRUNCHY : XChaCha20Variant.NO_PREFIX : XChaCha20Variant.CRUNCHY : XChaCha20Variant.TINK;
                        if (variant3 != null) {
                            return XChaCha20Poly1305Key.create(variant3, Keys.copyFrom(proto3.getKeyValue().toByteArray(), registry), fragment3.idRequirement);
                        }
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix3.getNumber());
                    }
                    // This throw happens inside the try but is not an
                    // InvalidProtocolBufferException, so it keeps its own message.
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
            case 16:
                SerializedKey fragment4 = (SerializedKey) serialization;
                // Unlike the AEAD paths, CMAC and HMAC also catch IllegalArgumentException inside
                // the try, so one thrown while building parameters or the key becomes
                // GeneralSecurityException. The type URL check stays outside the try and still
                // throws unchecked.
                if (fragment4.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        AesCmacKeyProto proto4 = AesCmacKeyProto.parseFrom(fragment4.value, ExtensionRegistryLite.getEmptyRegistry());
                        if (proto4.getVersion() == 0) {
                            CompatHelper parametersBuilder = new CompatHelper((CmacParamsOptions) null);
                            // Key size comes from the actual key byte length and tag size from the
                            // proto params; the variant comes from AesCmacSerialization rather
                            // than the inline ordinal table.
                            parametersBuilder.setKeySize(proto4.getKeyValue().size());
                            parametersBuilder.setTagSize(proto4.getParams().getTagSize());
                            parametersBuilder.tertiary = AesCmacSerialization.toVariant(fragment4.prefixType);
                            AesCmacParameters cmacParameters = parametersBuilder.buildParameters();
                            // The built parameters are then paired with the copied key bytes and
                            // the id requirement in a second helper.
                            CompatHelper cmacKeyBuilder = new CompatHelper((CmacKeyOptions) null);
                            cmacKeyBuilder.primary = cmacParameters;
                            cmacKeyBuilder.secondary = Keys.copyFrom(proto4.getKeyValue().toByteArray(), registry);
                            cmacKeyBuilder.tertiary = fragment4.idRequirement;
                            return cmacKeyBuilder.buildKey();
                        }
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
            default:
                // Any kind not listed above, including 0 and 28, lands on HMAC parsing.
                SerializedKey fragment5 = (SerializedKey) serialization;
                if (fragment5.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        HmacKeyProto proto5 = HmacKeyProto.parseFrom(fragment5.value, ExtensionRegistryLite.getEmptyRegistry());
                        if (proto5.getVersion() == 0) {
                            // Key size is the byte length of the key, tag size and hash come from
                            // the proto params, and HmacSerialization maps both hash and prefix.
                            HmacKeyBuilder hmacParametersBuilder = new HmacKeyBuilder(15);
                            hmacParametersBuilder.keySize = proto5.getKeyValue().size();
                            hmacParametersBuilder.tagSize = proto5.getParams().getTagSize();
                            hmacParametersBuilder.hashType = HmacSerialization.toHashType(proto5.getParams().getHash());
                            hmacParametersBuilder.variant = HmacSerialization.toVariant(fragment5.prefixType);
                            HmacParameters hmacParameters = hmacParametersBuilder.build();
                            // As with CMAC, the parameters, copied bytes and id requirement feed a
                            // separate key helper.
                            CompatHelper hmacKeyBuilder = new CompatHelper((HmacOptions) null);
                            hmacKeyBuilder.primary = hmacParameters;
                            hmacKeyBuilder.secondary = Keys.copyFrom(proto5.getKeyValue().toByteArray(), registry);
                            hmacKeyBuilder.tertiary = fragment5.idRequirement;
                            return hmacKeyBuilder.buildHmacKey();
                        }
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        // Version errors are thrown directly as GeneralSecurityException, so this
                        // rewrap covers only parse and argument failures.
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
        }
    }

    /**
     * Only kind is kept from these arguments, so this object behaves like one built with the
     * single-argument constructor.
     */
    public KeysetHandler(Host host, Handle handle, Extra extra, int kind) {
        this.kind = kind;
    }
}
