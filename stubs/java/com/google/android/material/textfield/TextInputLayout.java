// Stand-in for Material's TextInputLayout: O0 is its collapsing text helper, j sets the expansion.
package com.google.android.material.textfield;

public class TextInputLayout {
    public final CollapsingTextHelper O0 = new CollapsingTextHelper();

    public static final class CollapsingTextHelper {
        public float expansion;

        public void j(float fraction) {
            expansion = Math.max(0f, Math.min(1f, fraction));
        }
    }
}
