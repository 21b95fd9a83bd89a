/*
 * Runs MainActivity under Robolectric against a StandInServer that serves the menu config and
 * counts requests. It checks the fetch, the cache, the list, refreshes, error toasts, the opened
 * entry's slides and the one-time notification prompt. setUp clears static state before each test,
 * and start waits for the first fetch to settle either way. pull replays a drag on the swipe
 * layout to trigger a refresh.
 */
package com.lanrinex.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import host.StandInServer;
import main.MenuRefresher;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Waits;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StandInServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0);
        server.start();
        // Statics outlive a test, so the config and scan intent are cleared and the preferences
        // are rebound to this test's application. Otherwise a later test would see an earlier
        // one's cache.
        AppConfig.data = null;
        Aplikasi.scanIntent = null;
        prefs = MenuRefresher.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView list(MainActivity a) {
        return a.findViewById(R.id.main_recycler_view);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ends on either outcome: rows shown after a success, or a toast after a failure, with the
        // spinner stopped in both cases.
        Waits.until(() -> !a.binding.swipe.isRefreshing() && (list(a).getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null));
        return a;
    }

    private static void pull(MainActivity a) {
        // A long downward drag from y 5 to 800 is enough to fire the swipe layout's refresh.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            a.binding.swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 5, e[1], 0));
        }
        Waits.until(() -> !a.binding.swipe.isRefreshing());
    }

    @Test
    public void fetchesListsCachesAndRefreshes() throws Exception {
        MainActivity a = start();
        assertEquals(2, list(a).getChildCount());
        assertEquals("Kenali APK Penipu", text(list(a).getChildAt(0), R.id.title));
        assertEquals("Kode OTP hanya untukmu", text(list(a).getChildAt(1), R.id.subtitle));
        // The cache holds the exact reply text and a time from the last minute.
        assertEquals(server.menuConfig, prefs.getString("bela_diri", null));
        assertTrue(prefs.getLong("bela_diri_time", 0) > System.currentTimeMillis() - 60000);
        // Notifications are enabled by default here, so no prompt appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JSONObject config = new JSONObject(server.menuConfig);
        config.getJSONArray("main_menu").remove(1);
        server.menuConfig = config.toString();
        pull(a);
        assertEquals(1, list(a).getChildCount());
        // With the server stopped, the third fetch fails inside FetchConfigTask and shows its
        // toast. It never reaches the server, so the request count stays at 2.
        server.stop();
        pull(a);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Gagal mengambil data."));
        assertEquals(2, server.requests.get());
    }

    @Test
    public void fetchesOnlyWhenCacheIsOlderThanFourHours() {
        prefs.edit().putString("bela_diri", server.menuConfig.replace("Kenali APK Penipu", "Dari cache"))
                .putLong("bela_diri_time", System.currentTimeMillis() - 3 * 3600000).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Dari cache", text(list(a).getChildAt(0), R.id.title));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.requests.get());
        assertFalse(a.binding.swipe.isRefreshing());

        // At five hours old the cache is fetched again, so the cut-off lies between three and five
        // hours.
        prefs.edit().putLong("bela_diri_time", System.currentTimeMillis() - 5 * 3600000).commit();
        a = start();
        assertEquals("Kenali APK Penipu", text(list(a).getChildAt(0), R.id.title));
        assertEquals(1, server.requests.get());
    }

    @Test
    public void malformedEntryToasts() {
        // The only entry lacks sub_menu, so parsing stops with that message and no row is shown.
        server.menuConfig = "{\"author\":\"a\",\"main_menu\":[{\"title\":\"t\",\"subtitle\":\"s\",\"image\":\"i\",\"intent\":\"x\"}]}";
        MainActivity a = start();
        assertEquals("Gagal memproses data.\nNo value for sub_menu", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(a).getChildCount());
    }

    @Test
    public void entryOpensItsPagesAsSlides() {
        MainActivity a = start();
        list(a).getChildAt(0).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, opened).setup().get();
        View page = intro.getWindow().getDecorView();
        assertEquals("Jangan dipasang", text(page, R.id.title));
        assertTrue(text(page, R.id.description).startsWith("Berkas .apk kiriman"));
        // The first page has no button. The second page's button opens its link, and Next past the
        // last page finishes the activity.
        assertEquals(View.GONE, intro.findViewById(R.id.button).getVisibility());

        intro.next.performClick();
        assertEquals("Sudah terpasang?", text(page, R.id.title));
        intro.findViewById(R.id.button).performClick();
        assertEquals("https://aduannomor.id", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        intro.next.performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void asksForNotificationsOnceAndOpensTheirSettings() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity a = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Badan Pemeriksa APK", shadowOf(dialog).getTitle().toString());
        // The positive button opens this app's notification settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(a.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The second launch shares the preferences, so the prompt is not shown again and the
        // latest dialog is unchanged.
        start();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
