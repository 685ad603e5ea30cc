// Stand-in for Fresco's SimpleDraweeView: an ImageView showing the drawable that its controller's res: URI names.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable (the URI's path is its resource id) and hands it to the listener's final-image callback. */
    public void setController(AbstractDraweeControllerBuilder.Controller controller) {
        Drawable drawable = getContext().getDrawable(Integer.parseInt(controller.uri.getLastPathSegment()));
        setImageDrawable(drawable);
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable != null && controller.autoPlay) {
            animatable.start();
        }
        // Called at once with null info; Fresco calls it after loading asynchronously.
        controller.listener.onFinalImageSet(controller.uri.toString(), null, animatable);
    }
}
