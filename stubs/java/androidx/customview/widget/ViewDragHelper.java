// Stand-in for androidx ViewDragHelper: slides a view to a top in steps, continueSettling is true
// while the view still moves; and its Callback, whose methods do nothing unless overridden.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    private View view;
    private int finalTop;

    public boolean smoothSlideViewTo(View child, int left, int top) {
        view = child;
        finalTop = top;
        child.offsetLeftAndRight(left - child.getLeft());
        return child.getTop() != top;
    }

    public boolean continueSettling(boolean deferCallbacks) {
        if (view == null) return false;
        int dy = finalTop - view.getTop();
        view.offsetTopAndBottom(dy / 2 != 0 ? dy / 2 : dy);
        if (view.getTop() != finalTop) return true;
        view = null;
        return false;
    }

    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }
    }
}
