/*
 * Drives BottomSheetDragCallback, SettleRunnable, startSettling and AnimatorUpdateHandler against
 * one BottomSheetBehavior whose offsets are set by hand, then checks the fields they leave behind.
 * Release tests read the view's top and the sheet state right after onViewReleased. The settle
 * test attaches the view to a live activity and steps the main looper to watch the move happen
 * over frames. JUnit builds a fresh instance per test, so field changes never carry over.
 */
package bottomsheet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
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
        // The offsets rise from 50 to 1000: fitToContents, expanded, half-expanded, collapsed and
        // parent bottom. The release rows take their expected tops from these values.
        sheet.expandedOffset = 100;
        sheet.fitToContentsOffset = 50;
        sheet.halfExpandedOffset = 500;
        sheet.collapsedOffset = 800;
        sheet.parentHeight = 1000;
        sheet.peekHeight = 200;
    }

    @Test
    public void captureNeedsTheHeldSheetAndIdleContent() {
        View scrolled = new View(view.getContext()) {
            @Override
            public boolean canScrollVertically(int direction) {
                return true;
            }
        };
        // With no held view, capture is refused. A different held view is also refused, and the
        // same view is accepted.
        assertFalse(drag.tryCaptureView(view, 7));
        sheet.viewRef = new WeakReference<>(scrolled);
        assertFalse(drag.tryCaptureView(view, 7));
        sheet.viewRef = new WeakReference<>(view);
        assertTrue(drag.tryCaptureView(view, 7));
        sheet.touchingScrollingChild = true;
        assertFalse(drag.tryCaptureView(view, 7));
        sheet.touchingScrollingChild = false;
        sheet.state = 1;
        assertFalse(drag.tryCaptureView(view, 7));
        sheet.state = 3;
        // In state 3, the pointer that owns a nested child able to scroll up may not grab the
        // sheet. Another pointer may, and a nested child that cannot scroll lets the owner
        // through.
        sheet.activePointerId = 7;
        sheet.nestedScrollingChildRef = new WeakReference<>(scrolled);
        assertFalse(drag.tryCaptureView(view, 7));
        assertTrue(drag.tryCaptureView(view, 8));
        sheet.nestedScrollingChildRef = new WeakReference<>(view);
        assertTrue(drag.tryCaptureView(view, 7));
    }

    @Test
    public void dragIsClampedAndReported() {
        view.layout(30, 0, 130, 10);
        // Horizontal clamping returns the current left, 30, whatever position is asked.
        assertEquals(30, drag.clampViewPositionHorizontal(view, 90));
        sheet.fitToContents = false;
        // Without fitToContents, tops clamp to expandedOffset 100 and collapsedOffset 800, and the
        // range is 800.
        assertArrayEquals(new int[] {100, 400, 800, 800},
            new int[] {drag.clampViewPositionVertical(view, 50), drag.clampViewPositionVertical(view, 400), drag.clampViewPositionVertical(view, 900), drag.getViewVerticalDragRange(view)});
        sheet.hideable = true;
        // Hideable moves the lower bound to parentHeight, so 1100 clamps to 1000 and the range
        // grows to 1000.
        assertArrayEquals(new int[] {900, 1000, 1000}, new int[] {drag.clampViewPositionVertical(view, 900), drag.clampViewPositionVertical(view, 1100), drag.getViewVerticalDragRange(view)});
        drag.onViewDragStateChanged(2);
        assertEquals(4, sheet.state);
        drag.onViewDragStateChanged(1);
        assertEquals(1, sheet.state);
        sheet.state = 4;
        // With draggable off, drag state 1 leaves the sheet state unchanged.
        sheet.draggable = false;
        drag.onViewDragStateChanged(1);
        assertEquals(4, sheet.state);
        drag.onViewPositionChanged(view, 0, 321);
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
        // Without fitToContents, an upward fling from 600 stops at half-expanded 500, and from 400
        // at expanded 100. When xvel 700 outweighs yvel 600, the sheet is not hidden, so a top of
        // 300 goes to the nearer of 50 and 800. At zero speed, 450 is nearer 500 than 100.
        for (int[] r : rows) {
            sheet.fitToContents = (r[0] & 1) != 0;
            sheet.hideable = (r[0] & 6) != 0;
            sheet.skipCollapsed = (r[0] & 2) != 0;
            view.layout(0, r[1], 100, r[1] + 100);
            drag.onViewReleased(view, r[2], r[3]);
            // The row text labels a failure, and joining top and state reports both values at
            // once.
            assertEquals(Arrays.toString(r), r[4] + "/" + r[5], view.getTop() + "/" + sheet.state);
        }
    }

    @Test
    public void settleWaitsForTheDragHelper() {
        // With the view detached, run leaves the sheet in the requested state 5.
        new SettleRunnable(sheet, view, 5).run();
        assertEquals(5, sheet.state);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        // Idling lets the new view be laid out before settling starts.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.viewDragHelper = new ViewDragHelper();
        sheet.startSettling(view, 3, 100, true);
        // startSettling sets state 2 at once. The move to top 100 runs over posted frames: it is
        // halfway, at 50, after one task, and state 3 arrives only when the move ends.
        assertEquals(2, sheet.state);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("50/2", view.getTop() + "/" + sheet.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("100/3", view.getTop() + "/" + sheet.state);
    }

    @Test
    public void animatorUpdatesItsTargetByKind() {
        // A constant animator whose value is 0.5 at any fraction, so each handler sees 0.5.
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 0.5f);
        animator.setCurrentFraction(0f);
        // Kind 0 without a shape drawable must not fail.
        new AnimatorUpdateHandler(0, sheet).onAnimationUpdate(animator);
        sheet.materialShapeDrawable = new MaterialShapeDrawable();
        new AnimatorUpdateHandler(0, sheet).onAnimationUpdate(animator);
        assertTrue(sheet.materialShapeDrawable.pathDirty);
        assertEquals(0.5f, sheet.materialShapeDrawable.drawableState.interpolation, 0f);
        sheet.materialShapeDrawable.pathDirty = false;
        // The same value again leaves pathDirty false, so only a change marks the path dirty.
        new AnimatorUpdateHandler(0, sheet).onAnimationUpdate(animator);
        assertFalse(sheet.materialShapeDrawable.pathDirty);
        // Kind 1 fades the delegate's view, and kind 2 sets the layout's collapsing text
        // expansion.
        new AnimatorUpdateHandler(1, new ClearTextEndIconDelegate(view)).onAnimationUpdate(animator);
        assertEquals(0.5f, view.getAlpha(), 0f);
        TextInputLayout layout = new TextInputLayout();
        new AnimatorUpdateHandler(2, layout).onAnimationUpdate(animator);
        assertEquals(0.5f, layout.collapsingTextHelper.expansion, 0f);
    }
}
