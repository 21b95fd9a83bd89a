package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import t4.s_2;

/**
 * Drag callback that moves the bottom sheet view and settles it at one of its offsets.
 */
public final class BottomSheetDragCallback extends s_2 {

    public BottomSheetDragCallback(BottomSheetBehavior behavior) {

        super();
        this.behavior = behavior;
    }

    // Called when the drag state changes.
    @Override
    public final void F(int newState) {

        // Reacts only to state 1, and only while behavior.F is set.
        if (newState == 1) {
            BottomSheetBehavior bottomSheetBehavior = behavior;
            if (bottomSheetBehavior.F) {
                bottomSheetBehavior.C(1);
            }
        }
    }

    // Called when the dragged view moves.
    @Override
    public final void G(View changedView,
                        int left, int top) {

        behavior.u(top);
    }

    // Called when the dragged view is released; picks the offset and state to settle at.
    @Override
    public final void H(View releasedChild, float xvel, float yvel) {

        int targetState;
        BottomSheetBehavior behavior = this.behavior;
        int top;
        // A negative yvel is an upward release, since screen y grows downward.
        if (yvel < 0.0f) {   // Moving up
            if (!behavior.b) {
                int currentTop = releasedChild.getTop();
                System.currentTimeMillis();
                // A release below z stops at z with state 6. At or above z it goes to x() with
                // state 3.
                if (currentTop > behavior.z) {
                    top = behavior.z;
                    targetState = 6;
                } else {
                    top = behavior.x();
                    targetState = 3;
                }
            } else {
                top = behavior.y;
                targetState = 3;
            }
        } else if (behavior.D
            && behavior.F(releasedChild, yvel)) // Swiping down
        {
            // A mostly vertical fling faster than 500 goes straight to N with state 5, whatever
            // the position.
            if (Math.abs(xvel) < Math.abs(yvel) && yvel > 500.0f) {
                top = behavior.N;
                targetState = 5;
            } else {
                int currentTop = releasedChild.getTop();
                // Midpoint between x() and N, for example (100 + 1000) / 2 = 550. A release below
                // 550 settles at N.
                int topShown = (behavior.x() + behavior.N) / 2;
                if (currentTop > topShown) {  // Past the midpoint towards N: settle at N
                    top = behavior.N;
                    targetState = 5;
                } else {
                    if (behavior.b) {
                        top = behavior.y;
                        targetState = 3;
                    } else if (Math.abs(releasedChild.getTop() - behavior.x())
                        < Math.abs(releasedChild.getTop() - behavior.z)) {
                        top = behavior.x();
                        targetState = 3;
                    } else {
                        top = behavior.z;
                        targetState = 6;
                    }
                }
            }
        } else if (yvel == 0.f || Math.abs(xvel) > Math.abs(yvel)) { // No clear vertical fling
            int currentTop = releasedChild.getTop();
            if (behavior.b) {
                if (Math.abs(currentTop - behavior.y) < Math.abs(currentTop - behavior.B)) {
                    top = behavior.y;
                    targetState = 3;
                } else {
                    top = behavior.B;
                    targetState = 4;
                }
            } else {
                if (currentTop < (behavior.z)) {
                    if (currentTop < Math.abs(currentTop - behavior.B)) {
                        top = behavior.x();
                        targetState = 3;
                    } else {
                        top = behavior.z;
                        targetState = 6;
                    }
                } else if (Math.abs(currentTop - behavior.z)
                    < Math.abs(currentTop - behavior.B)) {
                    top = behavior.z;
                    targetState = 6;
                } else {
                    top = behavior.B;
                    targetState = 4;
                }
            }
        } else {    // Moving down
            // A downward fling stops at z only when b is unset and z is nearer than B. Otherwise
            // it goes to B with state 4.
            if (!behavior.b
                && Math.abs(releasedChild.getTop() - behavior.z)
                < Math.abs(releasedChild.getTop() - behavior.B)) {
                top = behavior.z;
                targetState = 6;
            } else {
                top = behavior.B;
                targetState = 4;
            }
        }
        behavior.getClass();
        behavior.G(releasedChild, targetState, top, true);
    }

    // Whether the view may be captured for dragging by the given pointer.
    @Override
    public final boolean a0(View child, int pointerId) {

        BottomSheetBehavior bottomSheetBehavior = behavior;
        // No capture in state 1 or while U is set.
        if (bottomSheetBehavior.G == 1) {
            return false;
        }
        if (bottomSheetBehavior.U) {
            return false;
        }
        // In state 3, when pointer S matches, a P view that can still scroll up keeps the gesture
        // for the content.
        if (bottomSheetBehavior.G == 3
            && bottomSheetBehavior.S == pointerId) {
            View scroll = null;
            Reference<View> ref = bottomSheetBehavior.P;
            if (ref != null) {
                scroll = ref.get();
            }
            if (scroll != null && scroll.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }

        System.currentTimeMillis();
        Reference<View> ref = bottomSheetBehavior.O;
        // Only the view held by O can be captured. A cleared or missing reference refuses.
        return ref != null && ref.get() == child;
    }

    // Horizontal position: the view stays where it is.
    @Override
    public final int g(View child, int left) {

        // Horizontal movement is locked to the current left edge.
        return child.getLeft();
    }

    // Vertical position, clamped to the sheet's offset range.
    @Override
    public final int h(View child, int top) {

        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int topBound = bottomSheetBehavior.x();
        int bottomBound;
        if (bottomSheetBehavior.D) {
            bottomBound = bottomSheetBehavior.N;
        } else {
            bottomBound = bottomSheetBehavior.B;
        }
        // Clamps to [x(), N or B]. With x() = 100 and a bound of 800, top 50 becomes 100 and 900
        // becomes 800.
        if (top < topBound) {
            top = topBound;
        } else if (top > bottomBound) {
            top = bottomBound;
        }

        return top;
    }

    // Vertical drag range.
    @Override
    public final int x() {

        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int dragRange;
        // Uses the same lower bound as h(), so the range and the clamp agree.
        if (bottomSheetBehavior.D) {
            dragRange = bottomSheetBehavior.N;
        } else {
            dragRange = bottomSheetBehavior.B;
        }

        return dragRange;
    }

    public final BottomSheetBehavior behavior;

}
