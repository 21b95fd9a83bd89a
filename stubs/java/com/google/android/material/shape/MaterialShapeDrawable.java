// Stand-in for Material's MaterialShapeDrawable: drawableState holds the interpolation, pathDirty
// says the shape must be rebuilt before the next draw.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    public boolean pathDirty;

    public static final class MaterialShapeDrawableState {
        public float interpolation = 1f;
    }

    @Override
    public void draw(Canvas canvas) {
        pathDirty = false;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
