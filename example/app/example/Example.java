package app.example;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.keyset.KeysetHandler;
import app.util.CompatHelper;

import audio.playback.Rating;
import audio.playback.ScaleRating;
import audio.playback.ServiceDispatcher;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mediaaudio.AudioProcessor;
import mediaaudio.SonicAudioProcessor;
import mediaextractor.Extractor;
import mediaextractor.ExtractorInput;
import mediaextractor.ExtractorOutput;
import mediaplayeraudio.SilenceSkippingAudioProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protos.OutputPrefixType;

import reports.ThreadInfo;

import serialization.SerializedKey;

/**
 * The library as an app calls it, run under Robolectric as the Android host: each step prints
 * what the library gives back. The extractors, the view-model owner and the inputs are the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** An app's extractor that reads streams holding its magic bytes at the given offset. */
    static final class ByMagic implements Extractor {
        /**
         * Used only in the sniff failure text, e.g. "no ogg magic".
         */
        final String name;
        final int offset;
        final byte[] magic;

        ByMagic(String name, int offset, String magic) {
            this.name = name;
            this.offset = offset;
            this.magic = magic.getBytes(StandardCharsets.US_ASCII);
        }

        @Override
        public boolean sniff(ExtractorInput input) throws IOException {
            // Peeks just offset plus the magic's length: 8 bytes for mp4 at offset 4 with "ftyp".
            byte[] head = new byte[offset + magic.length];
            input.peekFully(head, 0, head.length);
            // Bytes before the offset are ignored, so only the magic's own range must match.
            return Arrays.equals(Arrays.copyOfRange(head, offset, head.length), magic);
        }

        @Override
        public List getSniffFailureDetails() {
            return Collections.singletonList("no " + name + " magic");
        }

        @Override
        public void init(ExtractorOutput output) {
        }

        @Override
        public void release() {
        }

        @Override
        public void seek(long position, long timeUs) {
        }
    }

    /** An app's view model. */
    public static final class Counter extends ViewModel {
        int count;
    }

    @Test
    public void run() throws Exception {
        // An HMAC key from its proto bytes, with a Tink prefix and id 42.
        byte[] keyBytes = new byte[32];
        // A 32-byte key with SHA-256 and a 16-byte tag, sent as proto bytes the way a stored
        // keyset holds them.
        ByteString proto = HmacKey.newBuilder()
                .setKeyValue(ByteString.copyFrom(keyBytes))
                .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(16))
                .build().toByteString();
        // The TINK prefix comes with key id 42; the type URL names the HmacKey proto the bytes
        // hold.
        mac.HmacKey key = (mac.HmacKey) new KeysetHandler(0).parseKey(new SerializedKey(
                "type.googleapis.com/google.crypto.tink.HmacKey", proto, OutputPrefixType.TINK, 42));
        System.out.println("HMAC key: " + key.parameters.keySizeBytes + " bytes, tag "
                + key.parameters.tagSizeBytes + ", " + key.parameters.hashType + ", " + key.parameters.variant);

        // A thread with its frames from crash-report JSON.
        String json = "{\"name\":\"main\",\"importance\":4,\"frames\":["
                + "{\"pc\":4096,\"symbol\":\"crash\",\"importance\":4},"
                + "{\"pc\":8192,\"symbol\":\"main\",\"file\":\"Main.java\",\"importance\":0}]}";
        ThreadInfo thread = (ThreadInfo) new ServiceDispatcher(5).parse(new JsonReader(new StringReader(json)));
        System.out.println("Thread: " + thread.name + ", importance " + thread.importance + ", "
                + thread.frames.size() + " frames");

        // A scale rating restored from a Bundle.
        Bundle bundle = new Bundle();
        // Type 2 marks a scale rating, as Rating lists the types.
        bundle.putInt(Rating.FIELD_RATING_TYPE, 2);
        bundle.putInt(ScaleRating.FIELD_MAX, 5);
        bundle.putFloat(ScaleRating.FIELD_VALUE, 4f);
        ScaleRating rating = (ScaleRating) new ServiceDispatcher(2).fromBundle(bundle);
        System.out.println("Rating: " + rating.value + " of " + rating.max);

        // The extractor chosen from two by peeking a 64-byte MP4 stream read from a byte array.
        byte[] stream = new byte[64];
        // "ftypisom" goes at bytes 4 to 11 and bytes 0 to 3 stay zero, so "OggS" at 0 fails and
        // "ftyp" at 4 matches.
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, stream, 4, 8);
        Uri uri = Uri.parse("https://example.invalid/video");
        // The ogg extractor comes first, so picking mp4 shows the second one was tried too.
        CompatHelper selector = new CompatHelper(8, (mediaextractor.ExtractorsFactory) (u, headers) ->
                new Extractor[] {new ByMagic("ogg", 0, "OggS"), new ByMagic("mp4", 4, "ftyp")});
        selector.selectExtractor(new ByteArrayInputStream(stream)::read, uri, Collections.emptyMap(), 0L, 64L, (id, type) -> null);
        System.out.println("Extractor: " + ((ByMagic) selector.secondary).name
                + ", input at " + selector.getDurationUs());
        // Releases the chosen extractor after the output is printed.
        selector.releaseExtractor();

        // Playout time of 1 s of audio through a sonic processor at speed 1.5.
        SonicAudioProcessor sonic = new SonicAudioProcessor();
        // Set directly so the processor takes part in the chain at speed 1.5.
        sonic.active = true;
        sonic.speed = 1.5f;
        CompatHelper chain = new CompatHelper(new AudioProcessor[0], new SilenceSkippingAudioProcessor(), sonic);
        System.out.println("Playout: " + chain.adjustPositionUs(1_000_000L) + " us");

        // A view model looked up twice from the same owner.
        ViewModelStore store = new ViewModelStore();
        // The owner always returns the same store, so both lookups below go to one store.
        ViewModelStoreOwner owner = () -> store;
        Counter first = new CompatHelper(owner).obtainViewModel(Counter.class);
        // Raised on the first instance only; count 1 on the second shows it is the same object.
        first.count++;
        Counter second = new CompatHelper(owner).obtainViewModel(Counter.class);
        System.out.println("View model reused: " + (first == second) + ", count " + second.count);
    }
}
