// Stand-in for the holder of ExoPlayer's load event data (shrunk name c.d.a.a.s0.t): LoadEventInfo (b_2) and MediaLoadData
// (c_2), only named by listener callbacks.
package c.d.a.a.s0;

public interface t {
    /** LoadEventInfo */
    final class b_2 {
        private b_2() {
        }
    }

    /** MediaLoadData */
    final class c_2 {
        private c_2() {
        }
    }
}
