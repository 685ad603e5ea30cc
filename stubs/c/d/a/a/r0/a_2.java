// Stand-in for ExoPlayer's Metadata (shrunk name c.d.a.a.r0.a_2): a list of entries (b_2).
package c.d.a.a.r0;

public final class a_2 {
    /** Metadata.Entry */
    public interface b_2 {
    }

    private final b_2[] entries;

    public a_2(b_2... entries) {
        this.entries = entries;
    }

    /** length() */
    public int a() {
        return entries.length;
    }

    /** get(index) */
    public b_2 a(int index) {
        return entries[index];
    }
}
