// Stand-in for Picasso's Callback (shrunk name c.e.a.e_2); x hands it on as a com.squareup.picasso.Callback.
package c.e.a;

public interface e_2 {
    /** onSuccess() */
    void a();

    /** onError() */
    void b();
}
