// Stand-in for ExoPlayer's MediaSource (shrunk name c.d.a.a.s0.s): what the player opens.
package c.d.a.a.s0;

import java.io.IOException;

public interface s {
    /** The duration of a media whose header tells none (ExoPlayer's unset time). */
    long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Opens the media and reads its header; called off the main thread. */
    void a() throws IOException;

    /** The duration in ms read by the last open, or TIME_UNSET. */
    long b();

    /** The track groups found by the last open. */
    a0 c();

    /** MediaPeriodId: names the period a load event is about. */
    final class a_2 {
        private a_2() {
        }
    }
}
