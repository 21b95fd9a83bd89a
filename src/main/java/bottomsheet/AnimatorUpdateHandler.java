/*
 * Forwards each animator frame to one of three targets, chosen by kind when the handler is built.
 * Kind 0 writes the value into the interpolation of a BottomSheetBehavior's shape drawable. Kind 1
 * sets it as the alpha of a clear-text end icon. Every other kind sets it as a TextInputLayout's
 * collapsing-text expansion fraction. The target must have the type its kind expects, and the
 * animated value must be a Float; otherwise the casts throw.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;


public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public AnimatorUpdateHandler(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        switch (kind) {
            case 0:
                // Casting from Object unboxes a Float, so a null or non-Float animated value
                // throws here.
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                float value = (float) animation.getAnimatedValue();
                MaterialShapeDrawable shapeDrawable = bottomSheetBehavior.materialShapeDrawable;
                // A behavior with no shape drawable ignores the frame.
                if (shapeDrawable != null) {
                    MaterialShapeDrawable.MaterialShapeDrawableState materialShapeDrawableState = shapeDrawable.drawableState;
                    // Skips the redraw when the value has not changed. Otherwise it sets pathDirty and
                    // invalidates the drawable.
                    if (materialShapeDrawableState.interpolation != value) {
                        materialShapeDrawableState.interpolation = value;
                        shapeDrawable.pathDirty = true;
                        shapeDrawable.invalidateSelf();
                    }
                }
                break;

            case 1:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) target;
                float alpha = (float) animation.getAnimatedValue();
                clearTextEndIconDelegate.endIconView.setAlpha(alpha);
                break;

            default:
                // Any kind other than 0 or 1, negative values included, lands here, so the target
                // must be a TextInputLayout.
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.collapsingTextHelper.setExpansionFraction((float) animation.getAnimatedValue());
                break;
        }
    }

    public final int kind;

    public final Object target;
}
