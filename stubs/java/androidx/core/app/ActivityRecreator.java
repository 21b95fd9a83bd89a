// Stand-in for androidx.core's ActivityRecreator: the activity's mMainThread and mToken fields,
// the stop and relaunch methods (found only below API 28), the main handler, and the callbacks
// that watch the activity being recreated.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method performStopActivity3ParamsMethod;
    public static Method performStopActivity2ParamsMethod;
    public static Method requestRelaunchActivityMethod;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        try {
            mainThreadField = Activity.class.getDeclaredField("mMainThread");
            mainThreadField.setAccessible(true);
            tokenField = Activity.class.getDeclaredField("mToken");
            tokenField.setAccessible(true);
        } catch (Throwable t) {
            // Left null: recreate falls back to Activity.recreate.
        }
    }

    /** Watches the activity being recreated; currentlyRecreatingToken is its token. */
    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;
        public Object currentlyRecreatingToken;

        public LifecycleCheckCallbacks(Activity activity) {
            this.activity = activity;
        }

        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
