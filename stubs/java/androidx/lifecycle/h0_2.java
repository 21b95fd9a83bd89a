// Stand-in for androidx ProcessLifecycleOwner (shrunk androidx.lifecycle.h0_2): h started count,
// i resumed count, j pause sent, k stop sent, m its registry, p the instance.
package androidx.lifecycle;

public final class h0_2 {
    public int h;
    public int i;
    public boolean j = true;
    public boolean k = true;
    public final w_2 m = new w_2();
    public static final h0_2 p = new h0_2();
}
