// Stand-in for Fresco's BaseControllerListener (shrunk name c.c.f.d.c_2): callbacks a controller listener may override.
package c.c.f.d;

import android.graphics.drawable.Animatable;

public class c_2<T> {
    /** onFinalImageSet(id, imageInfo, animatable) */
    public void a(String id, T imageInfo, Animatable animatable) {
    }
}
