// Stand-in for Material's TextInputLayout: its collapsing text helper, whose expansion fraction the
// app sets.
package com.google.android.material.textfield;

public class TextInputLayout {
    public final CollapsingTextHelper collapsingTextHelper = new CollapsingTextHelper();

    public static final class CollapsingTextHelper {
        public float expansion;

        public void setExpansionFraction(float fraction) {
            expansion = Math.max(0f, Math.min(1f, fraction));
        }
    }
}
