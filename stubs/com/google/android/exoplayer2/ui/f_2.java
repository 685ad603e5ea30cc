// Stand-in for ExoPlayer's PlayerControlView (shrunk name com.google.android.exoplayer2.ui.f_2): a bar with the player's
// position and duration, shown for a time-out (5 s unless set) and then hidden; its visibility listener (c_2) hears each change.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class f_2 extends FrameLayout {
    /** PlayerControlView.VisibilityListener */
    public interface c_2 {
        /** onVisibilityChange(visibility) */
        void a(int visibility);
    }

    private final TextView timeView;
    private final Runnable hideAction = this::hide;
    private final Runnable updateAction = this::updateTime;
    private int showTimeoutMs = 5000;
    private c_2 visibilityListener;
    private c.d.a.a.j0 player;

    f_2(Context context) {
        super(context);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setBackgroundColor(0x99000000);
        addView(timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    void setPlayer(c.d.a.a.j0 player) {
        this.player = player;
        updateTime();
    }

    void setVisibilityListener(c_2 listener) {
        visibilityListener = listener;
    }

    /** A time-out of 0 or less keeps the bar shown. */
    void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    /** Shows the bar (again) for the time-out. */
    void show() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            updateTime();
            if (visibilityListener != null) {
                visibilityListener.a(VISIBLE);
            }
        }
    }

    void hide() {
        removeCallbacks(hideAction);
        removeCallbacks(updateAction);
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.a(GONE);
            }
        }
    }

    // Refreshes the time every second while shown.
    private void updateTime() {
        removeCallbacks(updateAction);
        if (getVisibility() != VISIBLE) {
            return;
        }
        timeView.setText(player == null ? "" : time(player.getCurrentPosition()) + " / " + time(player.getDuration()));
        postDelayed(updateAction, 1000);
    }

    private static String time(long ms) {
        return ms < 0 ? "--:--" : String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
