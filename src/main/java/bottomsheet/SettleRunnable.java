package bottomsheet;

import android.view.View;

import b1.f0_2;
import b1.w0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h1.d_2;

import java.util.WeakHashMap;

public final class SettleRunnable implements Runnable {

    public SettleRunnable(BottomSheetBehavior behavior, View view, int targetState) {

        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {

        BottomSheetBehavior bottomSheetBehavior = behavior;
        d_2 viewDragHelper = bottomSheetBehavior.H;
        // While viewDragHelper.g() holds, this runnable is handed to f0_2.m with the view. Only
        // otherwise is the target state applied.
        if (viewDragHelper != null && viewDragHelper.g()) {
            View v = view;
            // Ensures w0_2 is initialized.
            WeakHashMap viewMap = w0_2.a;
            f0_2.m(v, this);
        } else {
            int state = targetState;
            bottomSheetBehavior.C(state);
        }

        // Cleared after either branch, including when the runnable was handed on.
        posted = false;
    }

    public final BottomSheetBehavior behavior;

    public final View view;

    public int targetState;

    public boolean posted;
}
