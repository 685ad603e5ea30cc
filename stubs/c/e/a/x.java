// Stand-in for Picasso's RequestCreator (shrunk name c.e.a.x): hands on to com.squareup.picasso.RequestCreator.
package c.e.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class x {
    private final com.squareup.picasso.RequestCreator request;

    x(com.squareup.picasso.RequestCreator request) {
        this.request = request;
    }

    /** resize(width, height) */
    public x a(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** centerCrop() */
    public x a() {
        request.centerCrop();
        return this;
    }

    /** fit() */
    public x b() {
        request.fit();
        return this;
    }

    /** placeholder(resId) */
    public x a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    /** transform(transformation) */
    public x a(final c0 transformation) {
        request.transform(new com.squareup.picasso.Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transformation.a(source);
            }

            @Override
            public String key() {
                return transformation.a();
            }
        });
        return this;
    }

    /** into(target) */
    public void a(ImageView target) {
        request.into(target);
    }

    /** into(target, callback) */
    public void a(ImageView target, final e_2 callback) {
        request.into(target, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                callback.a();
            }

            @Override
            public void onError() {
                callback.b();
            }
        });
    }
}
