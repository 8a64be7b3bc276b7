/*
 * Exercises CompatHelper through its constructors. Audio processor arrays are assembled into a
 * longer chain, and Sonic byte counts and sample rates turn into adjusted playout positions. DRM
 * sessions share one provisioning request and take errors together, a DASH segment URL is built
 * from its template parts, HLS playlist fields are copied, and data sources are built with an
 * optional transfer listener. Most checks read the helper's primary, tertiary or other fields
 * directly after construction. The DrmShadow on MediaDrm supplies the provisioning request, so
 * that path runs under Robolectric.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** Audio playout time, DRM provisioning, DASH URLs, HLS snapshot, data sources. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayoutTest.DrmShadow.class)
public class PlayoutTest {
    /**
     * ReflectionHelpers.callConstructor invokes the constructor whatever its access. The one
     * shared instance lets the provisioning checks use assertSame to prove the request travels
     * unchanged from MediaDrm to the task and the session.
     */
    static final MediaDrm.ProvisionRequest REQUEST =
            ReflectionHelpers.callConstructor(MediaDrm.ProvisionRequest.class);

    /** The framework's provisioning is native; the test's MediaDrm hands out one known request. */
    @Implements(MediaDrm.class)
    public static class DrmShadow {
        @Implementation
        protected MediaDrm.ProvisionRequest getProvisionRequest() {
            return REQUEST;
        }
    }

    /**
     * Three processors go in and five come out, for both the mediaaudio and the exoaudio families.
     * The given ones stay in front, up to index 2, then silence skipping sits at index 3 and Sonic
     * at index 4.
     */
    @Test
    public void processorChainsPutSilenceSkippingThenSonicLast() {
        // One instance is passed three times, so assertSame at index 2 proves the input element
        // was kept rather than replaced.
        mediaaudio.AudioProcessor m = new mediaaudio.AudioProcessor() { };
        Object[] media = (Object[]) new CompatHelper(new mediaaudio.AudioProcessor[] {m, m, m}).primary;
        assertEquals(5, media.length);
        assertSame(m, media[2]);
        assertTrue(media[3] instanceof mediaplayeraudio.SilenceSkippingAudioProcessor);
        assertTrue(media[4] instanceof mediaaudio.SonicAudioProcessor);
        exoaudio.AudioProcessor e = new exoaudio.AudioProcessor() { };
        Object[] exo = (Object[]) new CompatHelper(new exoaudio.AudioProcessor[] {e, e, e}).primary;
        assertEquals(5, exo.length);
        assertSame(e, exo[2]);
        assertTrue(exo[3] instanceof exoaudio.SilenceSkippingAudioProcessor);
        assertTrue(exo[4] instanceof exoaudio.SonicAudioProcessor);
    }

    /**
     * Three cases decide the result: an inactive Sonic returns the position as is, fewer than 1024
     * output bytes scale it by speed, and otherwise processed input and output bytes set the
     * ratio. At 1023 bytes the speed path gives 1000 × 1.5 = 1500.
     */
    @Test
    public void playoutTimeUsesSpeedBelow1024BytesElseProcessedBytes() {
        CompatHelper media = new CompatHelper(new mediaaudio.AudioProcessor[0]);
        mediaaudio.SonicAudioProcessor sonic = (mediaaudio.SonicAudioProcessor) media.tertiary;
        sonic.speed = 1.5f;
        assertEquals(1000, media.adjustPositionUs(1000)); // inactive: unchanged
        sonic.active = true;
        sonic.outputBytes = 1023;
        assertEquals(1500, media.adjustPositionUs(1000));
        // 10000 input bytes less 100 buffered stereo frames (400 bytes) against 4800 output bytes.
        fill(sonic, 48000, 48000);
        // 9600 ÷ 4800 = 2 at equal rates, so 1000 becomes 2000.
        assertEquals(2000, media.adjustPositionUs(1000));

        CompatHelper exo = new CompatHelper(new exoaudio.AudioProcessor[0]);
        // Rates 24000 -> 48000 double the ratio; 10^12 µs makes the product overflow a long.
        fill((mediaaudio.SonicAudioProcessor) exo.tertiary, 24000, 48000);
        // The expected value is 10^12 × (9600 ÷ 4800) × (48000 ÷ 24000) = 4 × 10^12. It holds
        // exactly only if the helper avoids the overflowing intermediate product.
        assertEquals(4_000_000_000_000L, exo.adjustPositionUs(1_000_000_000_000L));
        ((mediaaudio.SonicAudioProcessor) exo.tertiary).outputBytes = 0;
        // Zero output bytes falls under the 1024 threshold, so the speed path applies. The
        // unchanged 1000 shows the untouched speed scales by one.
        assertEquals(1000, exo.adjustPositionUs(1000));
    }

    /**
     * Sets only byte counts, buffered frames, channels and formats. It leaves speed and active
     * alone, so callers control those.
     */
    private static void fill(mediaaudio.SonicAudioProcessor p, int inputRate, int outputRate) {
        p.inputBytes = 10000;
        p.outputBytes = 4800;
        p.sonic.inputFrameCount = 100;
        p.sonic.channelCount = 2;
        p.inputAudioFormat = new mediaaudio.AudioProcessor.AudioFormat(inputRate);
        p.outputAudioFormat = new mediaaudio.AudioProcessor.AudioFormat(outputRate);
    }

    /**
     * Two sessions added before the looper runs produce one provisioning message, because only the
     * first session provisions. An error then reaches both sessions and empties the manager's
     * session set, so a later session starts a fresh provisioning task.
     */
    @Test
    public void onlyFirstSessionProvisionsAndErrorsReachEveryWaitingSession() throws Exception {
        List<Message> sent = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the original once
                // handleMessage returns.
                sent.add(Message.obtain(msg));
            }
        };
        MediaDrm mediaDrm = new MediaDrm(UUID.randomUUID());
        CompatHelper manager = new CompatHelper(new drm.DefaultDrmSessionManager() { });
        drm.DefaultDrmSession first = new drm.DefaultDrmSession(mediaDrm, handler);
        drm.DefaultDrmSession second = new drm.DefaultDrmSession(mediaDrm, handler);
        manager.addSession(first);
        manager.addSession(second);
        // Running the main looper delivers the posted messages. Before this, sent would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals(1, sent.get(0).what);
        drm.RequestTask task = (drm.RequestTask) sent.get(0).obj;
        assertSame(REQUEST, task.request);
        assertSame(REQUEST, first.currentProvisionRequest);
        assertTrue(task.allowRetry);
        assertNull(second.currentProvisionRequest);

        Exception playback = new Exception("playback");
        // Passing true gives each waiting session error code 1 and hands the exception to the
        // second session.
        manager.dispatchError(playback, true);
        assertSame(playback, second.error);
        assertEquals(1, first.errorCode);
        assertEquals(1, second.errorCode);
        assertTrue(((Set<?>) manager.primary).isEmpty());

        // After the error a new session provisions again; the cleared ones hear nothing more.
        drm.DefaultDrmSession third = new drm.DefaultDrmSession(mediaDrm, handler);
        manager.addSession(third);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        // Task ids rise by one for each new provisioning task.
        assertEquals(task.taskId + 1, ((drm.RequestTask) sent.get(1).obj).taskId);
        manager.dispatchError(new Exception("other"), false);
        // Passing false gives error code 3. The first session keeps 1 because the earlier error
        // removed it from the manager.
        assertEquals(3, third.errorCode);
        assertEquals(1, first.errorCode);
        mediaDrm.close();
    }

    @Test
    public void urlTemplateFillsAllFourIdentifiers() {
        // Six literal pieces interleave with five identifier codes. Codes 1 to 4 take, in order,
        // the id, number, bandwidth and time arguments, using the matching format, while the code
        // 0 between "?x" and ".m4s" adds no text.
        CompatHelper template = new CompatHelper(
                Arrays.asList("base/", "/seg", "-", "-t", "?x", ".m4s"),
                Arrays.asList(1, 2, 3, 4, 0),
                Arrays.asList(null, "%05d", "%d", "%d", null), 0);
        // The number 42 under %05d becomes 00042, and the bandwidth and time under %d print as
        // given.
        assertEquals("base/video1/seg00042-800000-t90000?x.m4s",
                template.buildUri("video1", 42, 800000, 90000));
    }

    @Test
    public void snapshotCopiesTheTwelvePlaylistFields() throws Exception {
        // Twelve distinct strings let assertSame catch any field copied from the wrong position.
        Object[] v = new Object[12];
        for (int i = 0; i < v.length; i++) {
            v[i] = "value" + i;
        }
        hls.MultivariantPlaylist playlist = new hls.MultivariantPlaylist(
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11]);
        Object snapshot = new CompatHelper(playlist, new hls.MediaPlaylist() { }).primary;
        Field[] fields = hls.PlaylistSnapshot.class.getFields();
        // Exactly twelve public fields, so the snapshot carries no extra field and skips none.
        assertEquals(12, fields.length);
        for (Field field : fields) {
            // Each snapshot field must hold the very object from the playlist's field of the same
            // name. The field name serves as the failure message.
            assertSame(field.getName(), hls.MultivariantPlaylist.class.getField(field.getName()).get(playlist),
                    field.get(snapshot));
        }
    }

    /**
     * An int argument builds a plain source with no listeners. A factory argument, with a listener
     * placed in tertiary before createDataSource, yields a source that lists that listener and
     * keeps the context and a base source.
     */
    @Test
    public void dataSourceWrapsFactorySourceAndAddsListenerWhenSet() {
        Context context = RuntimeEnvironment.getApplication();
        upstream.DefaultDataSource plain =
                (upstream.DefaultDataSource) new CompatHelper(context, 19).createDataSource();
        // The read reaches the HTTP stand-in's source, which does no HTTP.
        assertThrows(IOException.class, () -> plain.read(new byte[1], 0, 1));
        // Without a listener assigned, the transfer listener list stays empty.
        assertTrue(plain.transferListeners.isEmpty());

        CompatHelper helper = new CompatHelper(context, new upstream.DefaultHttpDataSourceFactory());
        upstream.TransferListener listener = new upstream.TransferListener() { };
        // createDataSource reads tertiary when it is called, so the listener must be set first.
        helper.tertiary = listener;
        upstream.DefaultDataSource wrapped = (upstream.DefaultDataSource) helper.createDataSource();
        assertEquals(List.of(listener), wrapped.transferListeners);
        assertNotNull(wrapped.baseDataSource);
        assertSame(context, wrapped.context);
    }
}
