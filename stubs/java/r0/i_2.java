// Stand-in for the shrunk androidx.core ActivityCompat holder read before a recreate (r0.i_2.a).
package r0;

public final class i_2 {
    public static Object a;
}
