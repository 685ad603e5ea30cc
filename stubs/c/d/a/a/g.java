// Stand-in for ExoPlayer's DefaultLoadControl (shrunk name c.d.a.a.g).
package c.d.a.a;

public class g implements s {
}
