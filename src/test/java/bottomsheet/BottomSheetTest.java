package bottomsheet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {
    private final BottomSheetBehavior sheet = new BottomSheetBehavior();
    private final BottomSheetDragCallback drag = new BottomSheetDragCallback(sheet);
    private final View view = new View(RuntimeEnvironment.getApplication());

    {
        sheet.expandedOffset = 100;
        sheet.y = 50;
        sheet.z = 500;
        sheet.B = 800;
        sheet.N = 1000;
        sheet.d = 200;
    }

    @Test
    public void captureNeedsTheHeldSheetAndIdleContent() {
        View scrolled = new View(view.getContext()) {
            @Override
            public boolean canScrollVertically(int direction) {
                return true;
            }
        };
        assertFalse(drag.a0(view, 7));
        sheet.O = new WeakReference<>(scrolled);
        assertFalse(drag.a0(view, 7));
        sheet.O = new WeakReference<>(view);
        assertTrue(drag.a0(view, 7));
        sheet.U = true;
        assertFalse(drag.a0(view, 7));
        sheet.U = false;
        sheet.G = 1;
        assertFalse(drag.a0(view, 7));
        sheet.G = 3;
        sheet.S = 7;
        sheet.P = new WeakReference<>(scrolled);
        assertFalse(drag.a0(view, 7));
        assertTrue(drag.a0(view, 8));
        sheet.P = new WeakReference<>(view);
        assertTrue(drag.a0(view, 7));
    }

    @Test
    public void dragIsClampedAndReported() {
        view.layout(30, 0, 130, 10);
        assertEquals(30, drag.g(view, 90));
        sheet.b = false;
        assertArrayEquals(new int[] {100, 400, 800, 800},
            new int[] {drag.h(view, 50), drag.h(view, 400), drag.h(view, 900), drag.x()});
        sheet.D = true;
        assertArrayEquals(new int[] {900, 1000, 1000}, new int[] {drag.h(view, 900), drag.h(view, 1100), drag.x()});
        drag.F(2);
        assertEquals(4, sheet.G);
        drag.F(1);
        assertEquals(1, sheet.G);
        sheet.G = 4;
        sheet.F = false;
        drag.F(1);
        assertEquals(4, sheet.G);
        drag.G(view, 0, 321);
        assertEquals(321, sheet.slideTop);
    }

    @Test
    public void releaseSettlesBySpeedAndPosition() {
        // flags (1 fitToContents, 2 hideable + skipCollapsed, 4 hideable), top, xvel, yvel, top, state
        int[][] rows = {{0, 600, 0, -100, 500, 6}, {0, 400, 0, -100, 100, 3}, {1, 600, 0, -100, 50, 3},
            {2, 300, 0, 600, 1000, 5}, {2, 600, 700, 600, 1000, 5}, {3, 300, 700, 600, 50, 3},
            {2, 200, 700, 600, 100, 3}, {2, 400, 700, 600, 500, 6}, {1, 300, 0, 0, 50, 3},
            {1, 600, 0, 0, 800, 4}, {0, 200, 0, 0, 100, 3}, {0, 450, 0, 0, 500, 6},
            {0, 600, 900, 100, 500, 6}, {0, 700, 0, 0, 800, 4}, {4, 600, 0, 300, 500, 6},
            {1, 600, 0, 300, 800, 4}};
        for (int[] r : rows) {
            sheet.b = (r[0] & 1) != 0;
            sheet.D = (r[0] & 6) != 0;
            sheet.E = (r[0] & 2) != 0;
            view.layout(0, r[1], 100, r[1] + 100);
            drag.H(view, r[2], r[3]);
            assertEquals(Arrays.toString(r), r[4] + "/" + r[5], view.getTop() + "/" + sheet.G);
        }
    }

    @Test
    public void settleWaitsForTheDragHelper() {
        new SettleRunnable(sheet, view, 5).run();
        assertEquals(5, sheet.G);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.H = new h1.d_2();
        sheet.G(view, 3, 100, true);
        assertEquals(2, sheet.G);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("50/2", view.getTop() + "/" + sheet.G);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("100/3", view.getTop() + "/" + sheet.G);
    }

    @Test
    public void animatorUpdatesItsTargetByKind() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 0.5f);
        animator.setCurrentFraction(0f);
        new AnimatorUpdateHandler(0, sheet).onAnimationUpdate(animator);
        sheet.i = new r2.g_2();
        new AnimatorUpdateHandler(0, sheet).onAnimationUpdate(animator);
        assertTrue(sheet.i.l);
        assertEquals(0.5f, sheet.i.h.j, 0f);
        sheet.i.l = false;
        new AnimatorUpdateHandler(0, sheet).onAnimationUpdate(animator);
        assertFalse(sheet.i.l);
        new AnimatorUpdateHandler(1, new t2.l_2(view)).onAnimationUpdate(animator);
        assertEquals(0.5f, view.getAlpha(), 0f);
        TextInputLayout layout = new TextInputLayout();
        new AnimatorUpdateHandler(2, layout).onAnimationUpdate(animator);
        assertEquals(0.5f, layout.O0.expansion, 0f);
    }
}
