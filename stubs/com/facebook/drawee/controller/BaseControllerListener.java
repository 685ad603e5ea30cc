// Stand-in for Fresco's BaseControllerListener: callbacks a controller listener may override.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<T> {
    public void onFinalImageSet(String id, T imageInfo, Animatable animatable) {
    }
}
