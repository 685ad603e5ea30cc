// Stand-in for Picasso's Transformation (shrunk name c.e.a.c0); x hands it on as a com.squareup.picasso.Transformation.
package c.e.a;

import android.graphics.Bitmap;

public interface c0 {
    /** transform(source) */
    Bitmap a(Bitmap source);

    /** key() */
    String a();
}
