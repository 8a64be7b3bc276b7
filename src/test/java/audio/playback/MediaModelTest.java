/*
 * Restores model objects from Bundles through ServiceDispatcher, whose constructor number picks
 * the type, and checks their default and decoded fields. It also checks how SelectionTracker
 * matches routes against a player state and records timelines, and how session consumers
 * accumulate counts, levels and totals. The ints and restore helpers build the inputs, and state
 * fakes a player with fixed track indices.
 */
package audio.playback;

import static org.junit.Assert.*;

import android.os.Bundle;
import app.keyset.*;
import attributes.AudioSettings;
import collections.ImmutableList;
import collections.ImmutableLists;
import config.Settings;
import markers.MarkerState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import routing.Route;
import stats.Delta;

@RunWith(RobolectricTestRunner.class)
public class MediaModelTest {
    /**
     * Equals Long.MIN_VALUE + 1, the value these tests expect for any duration or offset absent
     * from a bundle.
     */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Reads the arguments as key and value pairs. An odd count runs past the end, and a value that
     * is not a number makes parseInt throw.
     */
    private static Bundle ints(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putInt(keysAndValues[i], Integer.parseInt(keysAndValues[i + 1]));
        }
        return b;
    }

    /**
     * Uses a fresh dispatcher for each call, so no state carries between restores.
     */
    private static Bundleable restore(int kind, Bundle b) {
        return new ServiceDispatcher(kind).fromBundle(b);
    }

    /**
     * The rating type field selects the class: 0 flag, 1 fraction, 2 scale, 3 binary. Type 7 fails
     * with its number in the message, a missing type fails too, and a single class's CREATOR
     * rejects a bundle of another type.
     */
    @Test
    public void j9RatingsByType() {
        Bundle flag = ints(Rating.FIELD_RATING_TYPE, "0");
        flag.putBoolean(FlagRating.FIELD_RATED, true);
        flag.putBoolean(FlagRating.FIELD_VALUE, true);
        FlagRating f = (FlagRating) restore(2, flag);
        assertTrue(f.rated && f.value);
        Bundle fraction = ints(Rating.FIELD_RATING_TYPE, "1");
        fraction.putFloat(FractionRating.FIELD_VALUE, 0.5f);
        assertEquals(0.5f, ((FractionRating) restore(2, fraction)).value, 0f);
        ScaleRating s = (ScaleRating) restore(2, ints(Rating.FIELD_RATING_TYPE, "2"));
        // A scale bundle with only its type restores with max 5 and value -1, meaning no rating.
        assertEquals(5, s.max);
        assertEquals(-1f, s.value, 0f);
        Bundle binary = ints(Rating.FIELD_RATING_TYPE, "3");
        binary.putBoolean(BinaryRating.FIELD_VALUE, true);
        // Without the rated key the rating counts as unrated, even though the value key is set.
        assertFalse(((BinaryRating) restore(2, binary)).rated);
        binary.putBoolean(BinaryRating.FIELD_RATED, true);
        assertTrue(((BinaryRating) restore(2, binary)).value);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> restore(2, ints(Rating.FIELD_RATING_TYPE, "7")));
        assertEquals("Unknown RatingType: 7", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> restore(2, new Bundle()));
        assertThrows(IllegalArgumentException.class, () -> ScaleRating.CREATOR.fromBundle(ints(Rating.FIELD_RATING_TYPE, "3")));
        assertThrows(IllegalArgumentException.class, () -> FractionRating.CREATOR.fromBundle(flag));
    }

    @Test
    public void j9PeriodWindowTracksAudio() {
        // An empty bundle restores a period with the UNSET duration and the shared empty marker
        // state.
        Period p = (Period) restore(6, new Bundle());
        assertEquals(UNSET, p.durationUs);
        assertSame(MarkerState.NONE, p.markerState);
        Bundle periodBundle = ints(Period.FIELD_WINDOW_INDEX, "2");
        Bundle markers = new Bundle();
        // The marker bundle stores its times as a long array under key "0".
        markers.putLongArray("0", new long[] {7L});
        periodBundle.putBundle(Period.FIELD_MARKER_STATE, markers);
        p = (Period) restore(6, periodBundle);
        assertEquals(2, p.index);
        assertArrayEquals(new long[] {7L}, p.markerState.timesUs);

        Window w = (Window) restore(7, new Bundle());
        assertSame(MediaItem.EMPTY, w.mediaItem);
        assertNull(w.liveSettings);
        assertSame(Window.DEFAULT_UID, w.uid);
        assertEquals(UNSET, w.durationUs);
        Bundle windowBundle = new Bundle();
        Bundle item = new Bundle();
        item.putString("0", "song");
        windowBundle.putBundle(Window.FIELD_MEDIA_ITEM, item);
        // An empty live settings bundle still creates live settings, whose offset then falls back
        // to UNSET.
        windowBundle.putBundle(Window.FIELD_LIVE_SETTINGS, new Bundle());
        windowBundle.putBoolean(Window.FIELD_IS_PLACEHOLDER, true);
        w = (Window) restore(7, windowBundle);
        assertEquals("song", w.mediaItem.mediaId);
        assertEquals(UNSET, w.liveSettings.targetOffsetMs);
        assertTrue(w.isPlaceholder);

        Bundle info = new Bundle();
        // The track group's "0" key holds 3, so the info gets three-element support and selection
        // arrays with default contents.
        info.putBundle(TrackGroupInfo.FIELD_TRACK_GROUP, ints("0", "3"));
        TrackGroupInfo t = (TrackGroupInfo) restore(9, info);
        assertArrayEquals(new int[3], t.trackSupport);
        assertArrayEquals(new boolean[3], t.trackSelected);
        // The track group bundle is required. Without it, restoring throws NullPointerException.
        assertThrows(NullPointerException.class, () -> restore(9, new Bundle()));

        AudioSettings a = (AudioSettings) restore(5, ints(AudioSettings.FIELD_USAGE, "0"));
        assertEquals(0, a.usage);
        // Only usage is supplied, yet the capture policy restores as 1 while the other three
        // fields sum to 0.
        assertEquals(1, a.allowedCapturePolicy);
        assertEquals(0, a.contentType + a.flags + a.spatializationBehavior);
    }

    /**
     * The current index of 1 points at the second timeline entry. The audio and video indices, 2
     * and 4, are the values the matching routes carry.
     */
    private static PlayerState state(Timeline timeline, boolean playing, long positionMs) {
        return new PlayerState() {
            public Timeline getTimeline() { return timeline; }
            public int getCurrentIndex() { return 1; }
            public boolean isPlaying() { return playing; }
            public long getPosition() { return positionMs; }
            public int getAudioIndex() { return 2; }
            public int getVideoIndex() { return 4; }
        };
    }

    @Test
    public void j20FindMatchAndUpdate() {
        // The current index 1 selects uid "b", so the route for "a" can never match.
        Timeline timeline = new Timeline(new Object[] {"a", "b"});
        Window window = new Window();
        Route playing = new Route("b", 2, 4, 0);
        Route paused = new Route("b", -1, 0, 3);
        ImmutableList both = collect.ImmutableList.copyOf(new Route[] {new Route("a", 2, 4, 0), paused, playing});
        // A playing state matches the route with indices 2 and 4. A paused state at 3500 ms
        // matches the route whose last argument is 3.
        assertSame(playing, SelectionTracker.findMatch(state(timeline, true, 0), both, null, window));
        assertSame(paused, SelectionTracker.findMatch(state(timeline, false, 3500), both, null, window));
        // If the list lacks a match, findMatch returns null even with a fallback. The fallback
        // comes back only when the list is empty and the timeline is not, as the next two lines
        // show.
        assertNull(SelectionTracker.findMatch(state(timeline, false, 3500), collect.ImmutableList.copyOf(new Route[] {playing}), paused, window));
        assertSame(paused, SelectionTracker.findMatch(state(timeline, false, 3500), ImmutableLists.EMPTY, paused, window));
        assertNull(SelectionTracker.findMatch(state(EmptyTimeline.EMPTY, true, 0), ImmutableLists.EMPTY, playing, window));

        SelectionTracker tracker = new SelectionTracker(window);
        Route gone = new Route("x", 0, 0, 0);
        tracker.currentRoute = gone;
        tracker.defaultRoute = playing;
        Timeline old = new Timeline(new Object[] {"x"});
        // The first update links only the current route to the given timeline, not the default
        // route.
        tracker.update(old);
        assertSame(old, tracker.mapping.get(gone));
        assertNull(tracker.mapping.get(playing));
        // A later update keeps the earlier link and now maps the default route to the new
        // timeline.
        tracker.update(timeline);
        assertSame(old, tracker.mapping.get(gone));
        assertSame(timeline, tracker.mapping.get(playing));
    }

    @Test
    public void j21SessionStatistics() {
        Host host = new Host();
        host.timeline = new Timeline(new Object[] {"a", "b"});
        Session session = new Session(new Resolver(), "main");
        // With no active route nothing is counted, so the maps stay empty.
        new CounterAccumulator(host, 3, 10L, 0L, 1).accept(session);
        assertTrue(session.counts.isEmpty());
        host.activeRoute = new Route("b", 0, 0, 0);
        new CounterAccumulator(host, 3, 10L, 0L, 1).accept(session);
        new CounterAccumulator(host, 2, 5L, 0L, 1).accept(session);
        String id = session.resolver.getSession(1, new Route("b", 0, 0, 0)).id;
        assertNotEquals(id, session.resolver.getSession(0, host.activeRoute).id);
        // The counts 3 + 2 = 5 and the amounts 10 + 5 = 15 gather under the session id that the
        // resolver gives for index 1 and route "b".
        assertEquals(Long.valueOf(5L), session.counts.get(id));
        assertEquals(Long.valueOf(15L), session.amounts.get(id));

        Handle handle = new Handle() {};
        // Slots 0 to 3 go in turn. The asserted levels show slot 1 landing in the secondary entry,
        // slot 2 in the primary entry and slot 3 in the auxiliary entry with the session id.
        for (int slot = 0; slot < 4; slot++) {
            new EntryUpdater(host, new Settings(handle, slot, slot), 0).accept(session);
        }
        assertEquals(2, session.primaryEntry.level);
        assertEquals(1, session.secondaryEntry.level);
        assertEquals(3, session.auxiliaryEntry.level);
        assertEquals(id, session.auxiliaryEntry.sessionId);

        Delta delta = new Delta(4L, -1L);
        new CountUpdater(1, delta, host).accept(session);
        new CountUpdater(1, delta, host).accept(session);
        // Two applications of Delta(4, -1) sum to 8 and -2.
        assertEquals(8L, session.primaryTotal);
        assertEquals(-2L, session.secondaryTotal);
        Setting setting = new Setting() {};
        new ValueSetter(host, setting, 1).accept(session);
        assertSame(setting, session.value);

        Notifier notifier = new Notifier(host, 3);
        notifier.accept(session);
        // The notifier casts its argument, so null throws NullPointerException and a string throws
        // ClassCastException.
        assertThrows(NullPointerException.class, () -> notifier.accept(null));
        assertThrows(ClassCastException.class, () -> notifier.accept("holder"));
    }
}
