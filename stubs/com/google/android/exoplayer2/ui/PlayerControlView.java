// Stand-in for ExoPlayer's PlayerControlView: a bar with the player's position and duration, shown for a time-out
// (5 s unless set) and then hidden; its visibility listener hears each change.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerControlView extends FrameLayout {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final TextView timeView;
    private final Runnable hideAction = this::hide;
    private final Runnable updateAction = this::updateTime;
    private int showTimeoutMs = 5000;
    private VisibilityListener visibilityListener;
    private SimpleExoPlayer player;

    PlayerControlView(Context context) {
        super(context);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setBackgroundColor(0x99000000);
        addView(timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        updateTime();
    }

    void setVisibilityListener(VisibilityListener listener) {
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
                visibilityListener.onVisibilityChange(VISIBLE);
            }
        }
    }

    void hide() {
        removeCallbacks(hideAction);
        removeCallbacks(updateAction);
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
        }
    }

    // Refreshes the time every second while shown.
    private void updateTime() {
        removeCallbacks(updateAction);
        if (getVisibility() != VISIBLE) {
            return;
        }
        // This bar shows only the time text, whereas ExoPlayer's control view also has play, pause
        // and seek buttons and a time bar.
        timeView.setText(player == null ? "" : time(player.getCurrentPosition()) + " / " + time(player.getDuration()));
        postDelayed(updateAction, 1000);
    }

    private static String time(long ms) {
        return ms < 0 ? "--:--" : String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
