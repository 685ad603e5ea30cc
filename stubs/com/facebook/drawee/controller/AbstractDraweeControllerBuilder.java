// Stand-in for Fresco's AbstractDraweeControllerBuilder: holds the settings of the controller to build.
package com.facebook.drawee.controller;

import android.net.Uri;

public class AbstractDraweeControllerBuilder {
    protected Uri uri;
    protected boolean autoPlay;
    protected BaseControllerListener<?> listener;

    public AbstractDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public AbstractDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public AbstractDraweeControllerBuilder setControllerListener(BaseControllerListener<?> listener) {
        this.listener = listener;
        return this;
    }

    public Controller build() {
        return new Controller(uri, autoPlay, listener);
    }

    /** The built controller: a SimpleDraweeView shows the drawable that the res: URI names. */
    public static class Controller {
        public final Uri uri;
        public final boolean autoPlay;
        public final BaseControllerListener<?> listener;

        public Controller(Uri uri, boolean autoPlay, BaseControllerListener<?> listener) {
            this.uri = uri;
            this.autoPlay = autoPlay;
            this.listener = listener;
        }
    }
}
