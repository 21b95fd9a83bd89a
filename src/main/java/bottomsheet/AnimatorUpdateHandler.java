package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import r2.f_2;
import r2.g_2;

import t2.l_2;

/**
 * One listener for three animations. kind decides how target is cast, so a mismatched pair throws
 * ClassCastException on the first frame.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public AnimatorUpdateHandler(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // The animator must produce Float values, or this cast fails.
                float value = (float) animation.getAnimatedValue();
                g_2 shapeDrawable = bottomSheetBehavior.i;
                if (shapeDrawable != null) {
                    f_2 materialShapeDrawableState = shapeDrawable.h;
                    // Skips the redraw when the value has not changed. Otherwise it sets l and
                    // invalidates the drawable.
                    if (materialShapeDrawableState.j != value) {
                        materialShapeDrawableState.j = value;
                        shapeDrawable.l = true;
                        shapeDrawable.invalidateSelf();
                    }
                }
                break;

            case 1:
                l_2 clearTextEndIconDelegate = (l_2) target;
                float alpha = (float) animation.getAnimatedValue();
                clearTextEndIconDelegate.c.setAlpha(alpha);
                break;

            // Any kind other than 0 or 1 treats target as a TextInputLayout.
            default:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.O0.j((float) animation.getAnimatedValue());
                break;
        }
    }

    public final int kind;

    public final Object target;
}
