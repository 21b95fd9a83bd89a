// Stand-in for androidx ViewDragHelper (shrunk h1.d_2): slides a view to a top in steps; g() is
// continueSettling, true while the view still moves.
package h1;

import android.view.View;

public class d_2 {
    private View view;
    private int finalTop;

    public boolean smoothSlideViewTo(View child, int left, int top) {
        view = child;
        finalTop = top;
        child.offsetLeftAndRight(left - child.getLeft());
        return child.getTop() != top;
    }

    public boolean g() {
        if (view == null) return false;
        int dy = finalTop - view.getTop();
        view.offsetTopAndBottom(dy / 2 != 0 ? dy / 2 : dy);
        if (view.getTop() != finalTop) return true;
        view = null;
        return false;
    }
}
