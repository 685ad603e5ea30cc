// Stand-in for Picasso (shrunk name c.e.a.t): hands on to com.squareup.picasso.Picasso.
package c.e.a;

import android.content.Context;

public class t {
    private final com.squareup.picasso.Picasso picasso;

    private t(com.squareup.picasso.Picasso picasso) {
        this.picasso = picasso;
    }

    /** with(context) */
    public static t a(Context context) {
        return new t(com.squareup.picasso.Picasso.with(context));
    }

    /** load(path) */
    public x a(String path) {
        return new x(picasso.load(path));
    }

    /** load(resourceId) */
    public x a(int resourceId) {
        return new x(picasso.load(resourceId));
    }
}
