// Stand-in for androidx ViewDragHelper.Callback (shrunk t4.s_2): F drag state changed, G view moved,
// H released, a0 try capture, g/h clamp left/top, x vertical drag range.
package t4;

import android.view.View;

public abstract class s_2 {
    public void F(int state) {
    }

    public void G(View changedView, int left, int top) {
    }

    public void H(View releasedChild, float xvel, float yvel) {
    }

    public abstract boolean a0(View child, int pointerId);

    public int g(View child, int left) {
        return 0;
    }

    public int h(View child, int top) {
        return 0;
    }

    public int x() {
        return 0;
    }
}
