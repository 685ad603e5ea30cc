// Stand-in for Fresco's PipelineDraweeControllerBuilder (shrunk name c.c.f.b.a.d_2): builds a plain controller.
package c.c.f.b.a;

public class d_2 extends c.c.f.d.b_2 {
    /** build() */
    public Controller a() {
        return new Controller(uri, autoPlay, listener);
    }
}
