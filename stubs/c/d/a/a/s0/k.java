// Stand-in for ExoPlayer's MediaSourceEventListener (shrunk name c.d.a.a.s0.k): the callbacks the app's listener overrides.
package c.d.a.a.s0;

import java.io.IOException;

public interface k {
    /** onMediaPeriodCreated(windowIndex, mediaPeriodId) */
    void a(int windowIndex, s.a_2 mediaPeriodId);

    /** onMediaPeriodReleased(windowIndex, mediaPeriodId) */
    void b(int windowIndex, s.a_2 mediaPeriodId);

    /** onReadingStarted(windowIndex, mediaPeriodId) */
    void c(int windowIndex, s.a_2 mediaPeriodId);

    /** onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData) */
    void a(int windowIndex, s.a_2 mediaPeriodId, t.b_2 loadEventInfo, t.c_2 mediaLoadData);

    /** onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData) */
    void b(int windowIndex, s.a_2 mediaPeriodId, t.b_2 loadEventInfo, t.c_2 mediaLoadData);

    /** onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData) */
    void c(int windowIndex, s.a_2 mediaPeriodId, t.b_2 loadEventInfo, t.c_2 mediaLoadData);

    /** onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled) */
    void a(int windowIndex, s.a_2 mediaPeriodId, t.b_2 loadEventInfo, t.c_2 mediaLoadData, IOException error,
            boolean wasCanceled);

    /** onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData) */
    void a(int windowIndex, s.a_2 mediaPeriodId, t.c_2 mediaLoadData);
}
