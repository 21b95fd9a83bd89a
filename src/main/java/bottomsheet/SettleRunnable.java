/*
 * Advances a bottom sheet's settle animation one frame per run. While the behavior's
 * ViewDragHelper reports that settling continues, the runnable posts itself again for the view's
 * next animation frame. Once settling ends, or if there is no helper, targetState is applied
 * through setStateInternal.
 */
package bottomsheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettleRunnable implements Runnable {

    public SettleRunnable(BottomSheetBehavior behavior, View view, int targetState) {

        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {

        BottomSheetBehavior bottomSheetBehavior = behavior;
        ViewDragHelper viewDragHelper = bottomSheetBehavior.viewDragHelper;
        // While viewDragHelper.continueSettling holds, this runnable is posted for the view's next
        // animation frame. Only otherwise is the target state applied.
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            View v = view;
            ViewCompat.postOnAnimation(v, this);
        } else {
            int state = targetState;
            bottomSheetBehavior.setStateInternal(state);
        }

        posted = false;
    }

    public final BottomSheetBehavior behavior;

    public final View view;

    /**
     * This field is not final, so the value applied is whatever it holds when settling finishes.
     */
    public int targetState;

    /**
     * Cleared at the end of each run, on both branches.
     */
    public boolean posted;
}
