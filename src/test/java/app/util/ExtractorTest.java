/*
 * Tests CompatHelper's extractor selection for two families, the media one at type 8 and the
 * legacy one at any other type, along with lazy extension lookup, an ID3 frame predicate and a
 * section reader. Each Fake sniffs by peeking its magic string against the four-byte stream and
 * records every call the helper makes. Recorder logs track output as text, so whole call sequences
 * can be compared. select wires a factory that returns the given candidates, then runs the
 * matching select method and returns the helper for the calls that follow.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import audio.playback.ServiceDispatcher;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import mediaextractor.Extractor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Extractor choice, extension loading, the ID3 frame predicate, the section reader. */
@RunWith(RobolectricTestRunner.class)
public class ExtractorTest {
    /**
     * Equal to Long.MIN_VALUE + 1; the first logged format carries it as its subsample offset.
     */
    private static final long UNSET = -9223372036854775807L;
    private static final Uri URI = Uri.parse("file:///stream");
    /**
     * The stream is four bytes long, so any magic longer than four peeks past the end.
     */
    private static final byte[] STREAM = "ftyp".getBytes(StandardCharsets.US_ASCII);

    /** Sniffs by peeking its magic bytes and records what the helper does with it. */
    static class Fake implements exoextractor.Extractor {
        final byte[] magic;
        /**
         * Defaults to the Fake itself; tests swap in an Mp3 extractor to see whether the helper
         * reaches through to the wrapped one.
         */
        Extractor underlying = this;
        int sniffs;
        Object output;
        String seek;
        boolean released;

        Fake(String magic) {
            this.magic = magic.getBytes(StandardCharsets.US_ASCII);
        }

        public boolean sniff(mediaextractor.ExtractorInput input) throws IOException {
            // Counts every call, so tests can tell which candidates were sniffed; peekFully throws
            // when the magic is longer than the input.
            sniffs++;
            byte[] head = new byte[magic.length];
            input.peekFully(head, 0, head.length);
            return Arrays.equals(head, magic);
        }

        public List getSniffFailureDetails() {
            // Gives one detail string that carries the class's simple name, so a subclass reports
            // under its own name.
            return Collections.singletonList(getClass().getSimpleName() + " failed");
        }

        public void init(mediaextractor.ExtractorOutput output) {
            this.output = output;
        }

        public void release() {
            released = true;
        }

        public void seek(long position, long timeUs) {
            // Records the pair as "position/timeUs" for a single string comparison.
            seek = position + "/" + timeUs;
        }

        public Extractor getUnderlyingImplementation() {
            return underlying;
        }
    }

    /** Peeks past the end of the 4-byte stream. */
    static class Eof extends Fake {
        Eof() {
            super("ftypisom");
        }
    }

    static class Aac extends Fake {
        Aac() {
            super("ADIF");
        }
    }

    /** Records the track calls as text. */
    static class Recorder implements exoextractor.ExtractorOutput, exoextractor.TrackOutput {
        final List<String> log = new ArrayList<>();

        public mediaextractor.TrackOutput track(int id, int type) {
            log.add("track " + id + " " + type);
            // Returns itself, so the same log also collects the format, data and sample calls.
            return this;
        }

        public void format(mediacommon.Format format) {
            log.add("format " + format.sampleMimeType + " " + format.subsampleOffsetUs);
        }

        public void sampleData(int length, mediautil.ParsableByteArray data) {
            // Logs length bytes starting at the array's current position, so any bytes before that
            // position never show.
            log.add("data " + new String(data.data, data.position, length, StandardCharsets.US_ASCII));
        }

        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            log.add("sample " + timeUs + " " + flags + " " + size + " " + offset + " " + cryptoData);
        }
    }

    /** Type 8 is the media family, any other type the ExoPlayer 2 one. */
    private static CompatHelper select(int type, Recorder output, long position, Extractor... candidates)
            throws IOException {
        // The factory ignores the uri and headers and always hands back the same candidates.
        CompatHelper helper = new CompatHelper(type, (exoextractor.ExtractorsFactory) (uri, headers) -> candidates);
        ByteArrayInputStream stream = new ByteArrayInputStream(STREAM);
        if (type == 8) {
            helper.selectExtractor(stream::read, URI, Map.of(), position, 100, output);
        } else {
            helper.selectLegacyExtractor(stream::read, URI, Map.of(), position, 100, output);
        }
        return helper;
    }

    @Test
    public void singleCandidateIsTakenWithoutSniffingThenSeeksAndReleases() throws IOException {
        for (int type : new int[] {8, 3}) {
            Recorder output = new Recorder();
            Fake only = new Fake("OggS");
            // A lone candidate is initialized without being sniffed, and the position passed in is
            // reported as the duration until release, after which the duration is -1.
            CompatHelper helper = select(type, output, 42, only);
            assertEquals(0, only.sniffs);
            assertSame(output, only.output);
            assertEquals(42, helper.getDurationUs());
            helper.seekExtractor(7, 9);
            assertEquals("7/9", only.seek);
            helper.releaseExtractor();
            assertTrue(only.released);
            assertEquals(-1, helper.getDurationUs());
        }
    }

    @Test
    public void sniffingPeeksTheSameBytesSkipsEndOfInputAndFailuresAndStopsAtTheFirstMatch() throws IOException {
        for (int type : new int[] {8, 3}) {
            Fake eof = new Eof();
            Fake aac = new Aac();
            Fake match = new Fake("ftyp");
            Fake later = new Fake("ftyp");
            Recorder output = new Recorder();
            select(type, output, 0, eof, aac, match, later);
            // Eof throws at the end of input and is skipped, Aac returns false, and the first
            // match wins, so the later identical candidate is never sniffed; match can only see
            // "ftyp" because every sniff peeks from the start.
            assertEquals(List.of(1, 1, 1, 0), List.of(eof.sniffs, aac.sniffs, match.sniffs, later.sniffs));
            assertSame(output, match.output);
            // A rejected candidate is never initialized.
            assertNull(aac.output);
        }
    }

    @Test
    public void noMatchNamesTheExtractors() {
        Fake wrapper = new Aac();
        wrapper.underlying = new mediamp3.Mp3Extractor();
        mediaerrors.UnrecognizedInputFormatException media = assertThrows(
                mediaerrors.UnrecognizedInputFormatException.class,
                () -> select(8, new Recorder(), 0, new Eof(), new Aac(), wrapper));
        assertEquals("None of the available extractors (Eof, Aac, Mp3Extractor) could read the stream.",
                media.getMessage());
        // Only candidates that return false add details: Eof's end-of-input adds nothing, while
        // the wrapper, itself an Aac, adds the second entry.
        assertEquals(List.of("Aac failed", "Aac failed"), media.sniffFailures);
        exoerrors.UnrecognizedInputFormatException exo = assertThrows(
                exoerrors.UnrecognizedInputFormatException.class,
                () -> select(3, new Recorder(), 0, new Eof(), wrapper));
        // The legacy message names the wrapper by its own class, Aac, instead of its underlying
        // extractor.
        assertEquals("None of the available extractors (Eof, Aac) could read the stream.", exo.getMessage());
    }

    @Test
    public void setDiscardableDisablesMp3Seeking() throws IOException {
        Fake wrapper = new Fake("OggS");
        mediamp3.Mp3Extractor mp3 = new mediamp3.Mp3Extractor();
        wrapper.underlying = mp3;
        // setDiscardable reaches the underlying Mp3 extractor of the chosen wrapper and turns off
        // its seeking.
        select(8, new Recorder(), 0, wrapper).setDiscardable();
        assertTrue(mp3.disableSeeking);
        exomp3.Mp3Extractor exoMp3 = new exomp3.Mp3Extractor();
        select(3, new Recorder(), 0, exoMp3).setDiscardable();
        assertTrue(exoMp3.disableSeeking);
    }

    @Test
    public void missingExtensionIsLookedUpOnce() throws Exception {
        ServiceDispatcher flac = new ServiceDispatcher(16);
        // The type-16 dispatcher supplies no constructor, so getConstructor yields null.
        assertNull(new CompatHelper(flac).getConstructor());
        int[] lookups = {0};
        exoplayer.ExtensionSupplier counted = () -> {
            lookups[0]++;
            return flac.supplyConstructor();
        };
        // Both supplier interfaces are covered; each helper remembers the null result, so two
        // calls look it up only once.
        for (CompatHelper helper : new CompatHelper[] {
                new CompatHelper(counted), new CompatHelper((mediaextension.ExtensionSupplier) counted)}) {
            lookups[0] = 0;
            assertNull(helper.getConstructor());
            assertNull(helper.getConstructor());
            assertEquals(1, lookups[0]);
        }
        // Any other failure is not remembered: it is thrown again on every call.
        CompatHelper broken = new CompatHelper((exoplayer.ExtensionSupplier) () -> {
            throw new NoSuchMethodException();
        });
        for (int i = 0; i < 2; i++) {
            // The failure is wrapped in a RuntimeException with this message on both calls.
            assertEquals("Error instantiating extension",
                    assertThrows(RuntimeException.class, broken::getConstructor).getMessage());
        }
        // Each call returns a fresh one-element array holding a StreamExtractor.
        extractor.Extractor[] first = flac.createExtractors(URI, Map.of());
        extractor.Extractor[] second = flac.createExtractors(URI, Map.of());
        assertEquals(1, first.length);
        assertTrue(first[0] instanceof formats.StreamExtractor);
        assertNotSame(first, second);
    }

    @Test
    public void framePredicateKeepsCommAndMllt() {
        ServiceDispatcher predicate = new ServiceDispatcher(0);
        // Version 2 compares three id characters with a zero fourth, and versions 3 and 4 compare
        // all four, so (2, 'C', 'O', 'M', 0) passes while (3, 'C', 'O', 'M', 0) fails.
        assertTrue(predicate.evaluate(3, 'C', 'O', 'M', 'M'));
        assertTrue(predicate.evaluate(4, 'M', 'L', 'L', 'T'));
        assertTrue(predicate.evaluate(2, 'C', 'O', 'M', 0));
        assertTrue(predicate.evaluate(2, 'M', 'L', 'L', 0));
        assertEquals(false, predicate.evaluate(3, 'C', 'O', 'M', 0));
        assertEquals(false, predicate.evaluate(3, 'M', 'L', 'L', 0));
        assertEquals(false, predicate.evaluate(3, 'T', 'I', 'T', '2'));
    }

    @Test
    public void sectionReaderWritesOneSamplePerConsumeOnceTimestampsAreKnown() {
        // Calling consume before init throws.
        assertThrows(IllegalStateException.class,
                () -> new CompatHelper("application/x-scte35", 10).consume(new mediautil.ParsableByteArray(new byte[0])));
        for (int type : new int[] {10, 16}) {
            CompatHelper reader = new CompatHelper("application/x-scte35", type);
            Recorder output = new Recorder();
            // Each generateNewId call adds 3, so the only track gets id 3.
            mediats.TrackIdGenerator ids = new mediats.TrackIdGenerator() {
                int id;

                public void generateNewId() {
                    id += 3;
                }

                public int getTrackId() {
                    return id;
                }
            };
            exoutil.TimestampAdjuster adjuster = new exoutil.TimestampAdjuster(300);
            exoutil.ParsableByteArray data = new exoutil.ParsableByteArray("--sections".getBytes(StandardCharsets.US_ASCII));
            // Position 2 skips "--", which leaves the 8 bytes "sections" that show as size 8 in
            // each sample.
            data.position = 2;
            // Type 10 goes through the media-family overloads and type 16 through the legacy ones,
            // for both init and consume.
            Runnable consume = type == 10 ? () -> reader.consume((mediautil.ParsableByteArray) data)
                    : () -> reader.consume(data);
            if (type == 10) {
                // init logs track 3 of type 5, then a format carrying the UNSET offset.
                reader.init((mediautil.TimestampAdjuster) adjuster, (mediaextractor.ExtractorOutput) output, ids);
            } else {
                reader.init(adjuster, output, ids);
            }
            // The first consume logs nothing, since no offset is set yet; each later change of
            // offset first logs a new format carrying that offset.
            consume.run();
            adjuster.timestampOffsetUs = 1000;
            consume.run();
            adjuster.lastUnadjustedTimestampUs = 500;
            consume.run();
            adjuster.timestampOffsetUs = 2000;
            consume.run();
            // The sample times follow the adjuster: 300 at the first offset, then 500 + 1000 =
            // 1500, then 500 + 2000 = 2500.
            assertEquals(List.of("track 3 5", "format application/x-scte35 " + UNSET,
                    "format application/x-scte35 1000", "data sections", "sample 300 1 8 0 null",
                    "data sections", "sample 1500 1 8 0 null",
                    "format application/x-scte35 2000", "data sections", "sample 2500 1 8 0 null"), output.log);
        }
    }
}
