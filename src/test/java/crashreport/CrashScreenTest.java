/*
 * Tests the crash screen: the ErrorReporter provider installs a default uncaught-exception handler
 * that opens DefaultErrorActivity, and a second crash within 2000 ms does not open it again. The
 * test then opens the screen from the recorded intent, checks its image, shows the details dialog
 * and copies the details to the clipboard.
 */
package crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import com.lanrinex.apk.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {
    /**
     * Saved so the handler installed by the provider is removed after the test and does not catch
     * errors in later tests.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private static void crash(String message) throws InterruptedException {
        // The exception is thrown on a new thread so it reaches the default handler instead of
        // failing the test.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        // Joining makes sure the handler has run before the next crash or the checks.
        thread.join();
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not create manifest providers at start, as Android does.
        Robolectric.setupContentProvider(ErrorReporter.class);
        crash("rusak");
        crash("lagi");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The second crash came within 2000 ms: it did not open the crash screen again.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(DefaultErrorActivity.class.getName(), intent.getComponent().getClassName());
        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.crash_image);
        assertEquals(R.drawable.crash, shadowOf(image.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.crash_details).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String details = shadowOf(dialog).getMessage().toString();
        // The details start with the first crash's message, "rusak", not the second one.
        assertTrue(details, details.startsWith("java.lang.IllegalStateException: rusak") && details.contains("User actions:"));
        // The neutral button copies the details; the idle lets the toast be posted.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(details, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
