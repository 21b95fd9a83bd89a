// Stand-in for androidx ViewCompat (shrunk b1.f0_2): m = postOnAnimation.
package b1;

import android.view.View;

public final class f0_2 {
    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
