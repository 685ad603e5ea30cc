// Stand-in for Volley's Response (shrunk name c.b.a.o): its Listener (b_2) and ErrorListener (a_2), which c.b.a.v.l hands on to Volley.
package c.b.a;

public class o {
    /** Response.Listener: onResponse(response) */
    public interface b_2<T> {
        void a(T response);
    }

    /** Response.ErrorListener: onErrorResponse(error) */
    public interface a_2 {
        void a(t error);
    }
}
