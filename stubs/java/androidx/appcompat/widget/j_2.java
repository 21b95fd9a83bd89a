// Stand-in for the shrunk runnables of androidx ActivityRecreator: kind 1 marks the token being
// recreated, kind 2 unregisters the recreate callbacks.
package androidx.appcompat.widget;

import android.app.Application;

public final class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public j_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((r0.j_2) a).token = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((r0.j_2) b);
        }
    }
}
