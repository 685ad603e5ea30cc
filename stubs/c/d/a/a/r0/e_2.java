// Stand-in for ExoPlayer's MetadataOutput (shrunk name c.d.a.a.r0.e_2).
package c.d.a.a.r0;

public interface e_2 {
    /** onMetadata(metadata) */
    void a(a_2 metadata);
}
