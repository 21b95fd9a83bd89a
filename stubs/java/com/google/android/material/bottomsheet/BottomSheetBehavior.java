// Stand-in for Material's BottomSheetBehavior: the fields and methods bottomsheet/* uses.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import bottomsheet.SettleRunnable;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.ref.Reference;

public class BottomSheetBehavior {
    public MaterialShapeDrawable materialShapeDrawable;
    public boolean draggable = true, fitToContents = true, hideable, skipCollapsed, touchingScrollingChild;
    public int fitToContentsOffset, halfExpandedOffset, collapsedOffset, parentHeight, peekHeight, activePointerId = -1,
            expandedOffset, slideTop;
    public int state = 4;
    public Reference<View> viewRef, nestedScrollingChildRef;
    public ViewDragHelper viewDragHelper;
    public SettleRunnable settleRunnable;

    /**
     * Stores the state only; the real class also notifies its callbacks of the change.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /**
     * Only records top; the real class passes the slide offset to each callback's onSlide.
     */
    public void dispatchOnSlide(int top) {
        slideTop = top;
    }

    public int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : expandedOffset;
    }

    public boolean shouldHide(View child, float yvel) {
        if (skipCollapsed) return true;
        if (child.getTop() < collapsedOffset) return false;
        return Math.abs(child.getTop() + yvel * 0.1f - collapsedOffset) / (float) peekHeight > 0.5f;
    }

    // Hands the view to the drag helper, or places it at once without one.
    public void startSettling(View child, int state, int top, boolean settleFromDragHelper) {
        if (viewDragHelper != null && viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(2);
            if (settleRunnable == null) settleRunnable = new SettleRunnable(this, child, state);
            settleRunnable.targetState = state;
            if (!settleRunnable.posted) {
                ViewCompat.postOnAnimation(child, settleRunnable);
                settleRunnable.posted = true;
            }
        } else {
            child.offsetTopAndBottom(top - child.getTop());
            setStateInternal(state);
        }
    }
}
