// Stand-in for Fresco: the stand-in has no image pipeline to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    /** Nothing to set up. */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
