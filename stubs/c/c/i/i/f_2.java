// Stand-in for Fresco's ImageInfo (shrunk name c.c.i.i.f_2): the stand-in reports none (null).
package c.c.i.i;

public interface f_2 {
}
