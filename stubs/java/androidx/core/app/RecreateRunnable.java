// Stand-in for the runnables that androidx.core's ActivityRecreator posts: kind 1 marks the token
// being recreated, kind 2 unregisters the recreate callbacks.
package androidx.core.app;

import android.app.Application;

public final class RecreateRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public RecreateRunnable(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ActivityRecreator.LifecycleCheckCallbacks) a).currentlyRecreatingToken = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((ActivityRecreator.LifecycleCheckCallbacks) b);
        }
    }
}
