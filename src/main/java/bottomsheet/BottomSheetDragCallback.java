package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drag callback that moves the bottom sheet view and settles it at one of its offsets.
 */
public final class BottomSheetDragCallback extends ViewDragHelper.Callback {

    public BottomSheetDragCallback(BottomSheetBehavior behavior) {

        super();
        this.behavior = behavior;
    }

    // Called when the drag state changes.
    @Override
    public final void onViewDragStateChanged(int newState) {

        // Reacts only to state 1, and only while behavior.draggable is set.
        if (newState == 1) {
            BottomSheetBehavior bottomSheetBehavior = behavior;
            if (bottomSheetBehavior.draggable) {
                bottomSheetBehavior.setStateInternal(1);
            }
        }
    }

    // Called when the dragged view moves.
    @Override
    public final void onViewPositionChanged(View changedView,
                        int left, int top) {

        behavior.dispatchOnSlide(top);
    }

    // Called when the dragged view is released; picks the offset and state to settle at.
    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {

        int targetState;
        BottomSheetBehavior behavior = this.behavior;
        int top;
        // A negative yvel is an upward release, since screen y grows downward.
        if (yvel < 0.0f) {   // Moving up
            if (!behavior.fitToContents) {
                int currentTop = releasedChild.getTop();
                System.currentTimeMillis();
                // A release below halfExpandedOffset stops there with state 6. At or above it goes
                // to getExpandedOffset() with state 3.
                if (currentTop > behavior.halfExpandedOffset) {
                    top = behavior.halfExpandedOffset;
                    targetState = 6;
                } else {
                    top = behavior.getExpandedOffset();
                    targetState = 3;
                }
            } else {
                top = behavior.fitToContentsOffset;
                targetState = 3;
            }
        } else if (behavior.hideable
            && behavior.shouldHide(releasedChild, yvel)) // Swiping down
        {
            // A mostly vertical fling faster than 500 goes straight to parentHeight with state 5,
            // whatever the position.
            if (Math.abs(xvel) < Math.abs(yvel) && yvel > 500.0f) {
                top = behavior.parentHeight;
                targetState = 5;
            } else {
                int currentTop = releasedChild.getTop();
                // Midpoint between getExpandedOffset() and parentHeight, for example
                // (100 + 1000) / 2 = 550. A release below 550 settles at parentHeight.
                int topShown = (behavior.getExpandedOffset() + behavior.parentHeight) / 2;
                if (currentTop > topShown) {  // Past the midpoint towards parentHeight: settle there
                    top = behavior.parentHeight;
                    targetState = 5;
                } else {
                    if (behavior.fitToContents) {
                        top = behavior.fitToContentsOffset;
                        targetState = 3;
                    } else if (Math.abs(releasedChild.getTop() - behavior.getExpandedOffset())
                        < Math.abs(releasedChild.getTop() - behavior.halfExpandedOffset)) {
                        top = behavior.getExpandedOffset();
                        targetState = 3;
                    } else {
                        top = behavior.halfExpandedOffset;
                        targetState = 6;
                    }
                }
            }
        } else if (yvel == 0.f || Math.abs(xvel) > Math.abs(yvel)) { // No clear vertical fling
            int currentTop = releasedChild.getTop();
            if (behavior.fitToContents) {
                if (Math.abs(currentTop - behavior.fitToContentsOffset) < Math.abs(currentTop - behavior.collapsedOffset)) {
                    top = behavior.fitToContentsOffset;
                    targetState = 3;
                } else {
                    top = behavior.collapsedOffset;
                    targetState = 4;
                }
            } else {
                if (currentTop < (behavior.halfExpandedOffset)) {
                    if (currentTop < Math.abs(currentTop - behavior.collapsedOffset)) {
                        top = behavior.getExpandedOffset();
                        targetState = 3;
                    } else {
                        top = behavior.halfExpandedOffset;
                        targetState = 6;
                    }
                } else if (Math.abs(currentTop - behavior.halfExpandedOffset)
                    < Math.abs(currentTop - behavior.collapsedOffset)) {
                    top = behavior.halfExpandedOffset;
                    targetState = 6;
                } else {
                    top = behavior.collapsedOffset;
                    targetState = 4;
                }
            }
        } else {    // Moving down
            // A downward fling stops at halfExpandedOffset only when fitToContents is unset and
            // halfExpandedOffset is nearer than collapsedOffset. Otherwise it goes to
            // collapsedOffset with state 4.
            if (!behavior.fitToContents
                && Math.abs(releasedChild.getTop() - behavior.halfExpandedOffset)
                < Math.abs(releasedChild.getTop() - behavior.collapsedOffset)) {
                top = behavior.halfExpandedOffset;
                targetState = 6;
            } else {
                top = behavior.collapsedOffset;
                targetState = 4;
            }
        }
        behavior.getClass();
        behavior.startSettling(releasedChild, targetState, top, true);
    }

    // Whether the view may be captured for dragging by the given pointer.
    @Override
    public final boolean tryCaptureView(View child, int pointerId) {

        BottomSheetBehavior bottomSheetBehavior = behavior;
        // No capture in state 1 or while touchingScrollingChild is set.
        if (bottomSheetBehavior.state == 1) {
            return false;
        }
        if (bottomSheetBehavior.touchingScrollingChild) {
            return false;
        }
        // In state 3, when activePointerId matches, a nested scrolling child that can still scroll
        // up keeps the gesture for the content.
        if (bottomSheetBehavior.state == 3
            && bottomSheetBehavior.activePointerId == pointerId) {
            View scroll = null;
            Reference<View> ref = bottomSheetBehavior.nestedScrollingChildRef;
            if (ref != null) {
                scroll = ref.get();
            }
            if (scroll != null && scroll.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }

        System.currentTimeMillis();
        Reference<View> ref = bottomSheetBehavior.viewRef;
        // Only the view held by viewRef can be captured. A cleared or missing reference refuses.
        return ref != null && ref.get() == child;
    }

    // Horizontal position: the view stays where it is.
    @Override
    public final int clampViewPositionHorizontal(View child, int left) {

        // Horizontal movement is locked to the current left edge.
        return child.getLeft();
    }

    // Vertical position, clamped to the sheet's offset range.
    @Override
    public final int clampViewPositionVertical(View child, int top) {

        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int topBound = bottomSheetBehavior.getExpandedOffset();
        int bottomBound;
        if (bottomSheetBehavior.hideable) {
            bottomBound = bottomSheetBehavior.parentHeight;
        } else {
            bottomBound = bottomSheetBehavior.collapsedOffset;
        }
        // Clamps to [getExpandedOffset(), parentHeight or collapsedOffset]. With an expanded
        // offset of 100 and a bound of 800, top 50 becomes 100 and 900 becomes 800.
        if (top < topBound) {
            top = topBound;
        } else if (top > bottomBound) {
            top = bottomBound;
        }

        return top;
    }

    // Vertical drag range.
    @Override
    public final int getViewVerticalDragRange(View child) {

        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int dragRange;
        // Uses the same lower bound as clampViewPositionVertical, so the range and the clamp agree.
        if (bottomSheetBehavior.hideable) {
            dragRange = bottomSheetBehavior.parentHeight;
        } else {
            dragRange = bottomSheetBehavior.collapsedOffset;
        }

        return dragRange;
    }

    public final BottomSheetBehavior behavior;

}
