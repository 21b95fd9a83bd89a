// Stand-in for androidx ActivityRecreator's statics (shrunk r0.k_2): a ActivityThread, b its
// mMainThread field, c mToken, d/e performStopActivity and f requestRelaunchActivity (found only
// below API 28), g the main handler.
package r0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class k_2 {
    public static Class<?> a;
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static final Handler g = new Handler(Looper.getMainLooper());

    static {
        try {
            a = Class.forName("android.app.ActivityThread");
            b = Activity.class.getDeclaredField("mMainThread");
            b.setAccessible(true);
            c = Activity.class.getDeclaredField("mToken");
            c.setAccessible(true);
        } catch (Throwable t) {
            // Left null: recreate falls back to Activity.recreate.
        }
    }
}
