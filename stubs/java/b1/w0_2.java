// Stand-in for androidx ViewCompat's view property animator map (shrunk b1.w0_2).
package b1;

import java.util.WeakHashMap;

public final class w0_2 {
    public static WeakHashMap a;
}
