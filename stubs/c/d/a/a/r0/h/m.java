// Stand-in for ExoPlayer's TextInformationFrame (shrunk name c.d.a.a.r0.h.m): a text metadata entry.
package c.d.a.a.r0.h;

public final class m implements c.d.a.a.r0.a_2.b_2 {
    /** description */
    public final String b;
    /** value */
    public final String d;

    public m(String description, String value) {
        b = description;
        d = value;
    }
}
