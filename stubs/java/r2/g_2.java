// Stand-in for Material's MaterialShapeDrawable (shrunk r2.g_2): h its state, l the dirty path flag.
package r2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable {
    public final f_2 h = new f_2();
    public boolean l;

    @Override
    public void draw(Canvas canvas) {
        l = false;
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
