/*
 * Checks the argument checks, equality, hashing, scaled speed and text form of PlaybackParameters,
 * along with the shared empty timeline.
 */
package audio.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackParametersTest {
    @Test
    public void rejectsZeroNegativeAndNaN() {
        // A zero speed, a negative pitch and a NaN speed each throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new PlaybackParameters(0f, 1f));
        assertThrows(IllegalArgumentException.class, () -> new PlaybackParameters(1f, -1f));
        assertThrows(IllegalArgumentException.class, () -> new PlaybackParameters(Float.NaN, 1f));
    }

    @Test
    public void equalValuesAgreeAndPrintTwoDecimals() {
        PlaybackParameters a = new PlaybackParameters(1.5f, 1f);
        PlaybackParameters b = new PlaybackParameters(1.5f, 1f);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new PlaybackParameters(1.5f, 2f));
        // The scaled speed is the speed times 1000, 1.5 giving 1500. toString prints both values
        // with two decimals.
        assertEquals(1500, a.scaledSpeed);
        assertEquals("PlaybackParameters(speed=1.50, pitch=1.00)", a.toString());
        assertNotEquals(PlaybackParameters.FIELD_SPEED, PlaybackParameters.FIELD_PITCH);
    }

    @Test
    public void emptyTimelineIsSharedAndEmpty() {
        assertSame(EmptyTimeline.EMPTY, EmptyTimeline.EMPTY);
        assertTrue(EmptyTimeline.EMPTY.isEmpty());
    }
}
