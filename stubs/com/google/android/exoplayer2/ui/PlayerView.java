// Stand-in for ExoPlayer's PlayerView: a FrameLayout that shows no picture, only the controller (PlayerControlView) over it. The
// controller shows when a player is set or the controller is switched on, on showController and on a touch; it hides
// after its time-out, on a second touch and when switched off.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private final PlayerControlView controller;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        controller.setPlayer(player);
        showController();
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (useController) {
            controller.show();
        } else {
            controller.hide();
        }
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
    }

    public void showController() {
        if (useController) {
            controller.show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike ExoPlayer's, a touch toggles the controller even when no player has been set.
        if (!useController || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.getVisibility() == VISIBLE) {
            controller.hide();
        } else {
            controller.show();
        }
        return true;
    }
}
