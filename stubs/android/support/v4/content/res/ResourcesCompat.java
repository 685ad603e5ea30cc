// Stand-in for the support library's ResourcesCompat.
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        // Always passes the theme; the library drops it below API 21.
        return res.getDrawable(id, theme);
    }
}
