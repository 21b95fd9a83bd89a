/*
 * Tests several small helpers: a twelve-slot pool that hands back the last item first and locks on
 * its own lock object, a density value whose equality follows boxed Float rules, and
 * SharedRunnable's modes 3 and 4, which recreate an activity or run ProcessLifecycleOwner's pause
 * step.
 */
package pool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.activity.SharedRunnable;
import androidx.lifecycle.ProcessLifecycleOwner;

import density.DensityImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void poolHoldsTwelveAndGivesTheLastFirst() {
        SyncPool pool = new SyncPool();
        // Twelve offers succeed; the thirteenth is refused.
        for (int i = 0; i < 12; i++) assertTrue(pool.offer(i));
        assertFalse(pool.offer(12));
        // Items come back in reverse order, 11 down to 0, then null once the pool is empty.
        for (int i = 11; i >= 0; i--) assertEquals(i, pool.poll());
        assertNull(pool.poll());
    }

    @Test
    public void poolWaitsForItsLock() throws Exception {
        SyncPool pool = new SyncPool();
        Thread offer = new Thread(() -> pool.offer("x"));
        // Holding the pool's lock blocks the other thread inside offer; poll on this thread still
        // gets in because Java monitors are re-entrant, and finds the pool empty.
        synchronized (pool.lock) {
            offer.start();
            while (offer.getState() != Thread.State.BLOCKED) Thread.sleep(5);
            assertNull(pool.poll());
        }
        // Once the lock is released, the waiting offer completes.
        offer.join();
        assertEquals("x", pool.poll());
    }

    @Test
    public void densityComparesBoxedFloats() {
        DensityImpl d = new DensityImpl(2f, 1.5f);
        // The hash is 31 times the first Float hash plus the second.
        assertTrue(d.equals(d) && d.equals(new DensityImpl(2f, 1.5f)));
        assertEquals(31 * Float.hashCode(2f) + Float.hashCode(1.5f), d.hashCode());
        assertFalse(d.equals(new DensityImpl(3f, 1.5f)) || d.equals(new DensityImpl(2f, 1f)) || d.equals("2"));
        // Float.equals treats NaN as equal to NaN and 0f as different from -0f, unlike ==.
        assertEquals(new DensityImpl(Float.NaN, 1f), new DensityImpl(Float.NaN, 1f));
        assertNotEquals(new DensityImpl(0f, 1f), new DensityImpl(-0f, 1f));
    }

    @Test
    public void recreateSkipsAFinishingActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Mode 3 recreates the activity, so the controller holds a new instance after the looper
        // runs.
        new SharedRunnable(3, first).run();
        shadowOf(Looper.getMainLooper()).idle();
        Activity second = controller.get();
        assertNotSame(first, second);
        second.finish();
        // A finishing activity is not recreated, so the same instance stays.
        new SharedRunnable(3, second).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    @Test
    public void stopIsSentOnlyAfterAPause() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        // Both flags start false, as if the owner had just come to the foreground.
        owner.pauseSent = owner.stopSent = false;
        // started, resumed counts and the registry state after the pause runnable
        int[][] counts = {{1, 1}, {0, 1}, {1, 0}, {0, 1}};
        String[] states = {"INITIALIZED", "INITIALIZED", "STARTED", "CREATED"};
        // Pause is sent once resumed reaches 0 (n=2, state STARTED). Stop needs both started at 0
        // and a pause already sent: at n=1 started is 0 but no pause was sent, so nothing happens;
        // at n=3 it is sent and the state drops to CREATED.
        for (int n = 0; n < 4; n++) {
            owner.startedCounter = counts[n][0];
            owner.resumedCounter = counts[n][1];
            new SharedRunnable(4, owner).run();
            assertEquals(states[n], owner.registry.state);
            assertEquals(n == 3, owner.stopSent);
        }
    }
}
