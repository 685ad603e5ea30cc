// Stand-in for the support library's ResourcesCompat (shrunk name a.a.e.a.b.f_2).
package a.a.e.a.b;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class f_2 {
    /** getDrawable(res, id, theme) */
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
