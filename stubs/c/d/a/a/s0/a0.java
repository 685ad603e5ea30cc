// Stand-in for ExoPlayer's TrackGroupArray (shrunk name c.d.a.a.s0.a0): the track groups of a media, one track each,
// with the type of renderer that plays it (1 audio, 2 video, 3 text) and a description.
package c.d.a.a.s0;

public final class a0 {
    /** length */
    public final int b;
    private final int[] types;
    private final String[] descriptions;

    public a0(int[] types, String[] descriptions) {
        this.types = types;
        this.descriptions = descriptions;
        b = types.length;
    }

    /** The renderer type of the group at index. */
    public int a(int index) {
        return types[index];
    }

    /** The description of the track in the group at index. */
    public String c(int index) {
        return descriptions[index];
    }
}
