// Stand-in for Material's ClearTextEndIconDelegate: endIconView is the end icon view.
package com.google.android.material.textfield;

import android.view.View;

public class ClearTextEndIconDelegate {
    public final View endIconView;

    public ClearTextEndIconDelegate(View endIconView) {
        this.endIconView = endIconView;
    }
}
