// Stand-in for Material's BottomSheetBehavior: the fields and methods bottomsheet/* uses.
package com.google.android.material.bottomsheet;

import android.view.View;

import b1.f0_2;
import bottomsheet.SettleRunnable;
import h1.d_2;
import java.lang.ref.Reference;
import r2.g_2;

public class BottomSheetBehavior {
    public g_2 i;
    // draggable, fitToContents, hideable, skipCollapsed, touchingScrollingChild
    public boolean F = true, b = true, D, E, U;
    // fitToContentsOffset, halfExpandedOffset, collapsedOffset, parentHeight, peekHeight,
    // activePointerId, expandedOffset, last slide top
    public int y, z, B, N, d, S = -1, expandedOffset, slideTop;
    public int G = 4;
    public Reference<View> O, P;
    public d_2 H;
    public SettleRunnable settleRunnable;

    public void C(int state) {
        G = state;
    }

    public void u(int top) {
        slideTop = top;
    }

    public int x() {
        return b ? y : expandedOffset;
    }

    // shouldHide
    public boolean F(View child, float yvel) {
        if (E) return true;
        if (child.getTop() < B) return false;
        return Math.abs(child.getTop() + yvel * 0.1f - B) / (float) d > 0.5f;
    }

    // startSettling: hands the view to the drag helper, or places it at once without one.
    public void G(View child, int state, int top, boolean settleFromDragHelper) {
        if (H != null && H.smoothSlideViewTo(child, child.getLeft(), top)) {
            C(2);
            if (settleRunnable == null) settleRunnable = new SettleRunnable(this, child, state);
            settleRunnable.targetState = state;
            if (!settleRunnable.posted) {
                f0_2.m(child, settleRunnable);
                settleRunnable.posted = true;
            }
        } else {
            child.offsetTopAndBottom(top - child.getTop());
            C(state);
        }
    }
}
