/*
 * Tests the install warning raised when a package is added: MainActivity registers a receiver for
 * package-added broadcasts, and for an app that was not installed from the store it posts a
 * notification that opens ScanActivity on the app's APK. The helper installs a fake package that
 * requests RECEIVE_SMS, sends the broadcast and runs the main looper so the receiver runs before
 * the notifications are read. A second test checks that recreating the main screen leaves one
 * receiver, which is removed when the screen is destroyed.
 */
package com.lanrinex.apk.layanan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lanrinex.apk.MainActivity;
import java.io.File;
import java.util.List;
import main.MenuRefresher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InstallWarningTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> installed(String pkg, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = new String[] {"android.permission.RECEIVE_SMS"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "Kurir";
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(pkg, installer, installer);
        // The broadcast is delivered only when the main looper runs, so the idle below must come
        // before reading notifications.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns every notification posted so far, so the second call also counts any that the
        // first one produced.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void sideloadedSmsAppGetsAWarningThatOpensTheScanScreen() {
        MenuRefresher.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The receiver only exists while a main screen is alive.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A store install posts nothing, so the single notification below belongs to the
        // sideloaded app.
        assertEquals(0, installed("app.toko", "com.android.vending").size());
        List<Notification> shown = installed("app.kurir", "com.android.packageinstaller");
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("\uD83D\uDD75\uFE0F Periksa Aplikasi Kurir?", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Scan Virus & Spyware.", n.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.lanrinex.apk.ui.ScanActivity", open.getComponent().getClassName());
        // The notification hands the app's sourceDir to the scan screen as a file Uri.
        assertEquals(Uri.fromFile(new File("/data/app/app.kurir/base.apk")), open.getData());
    }

    @Test
    public void aRecreatedMainScreenHoldsOneReceiverAndReleasesItWhenDestroyed() {
        MenuRefresher.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:app.kurir"));
        // recreate builds the screen twice; only one receiver may remain after it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        assertEquals(1, shadowOf(app).getReceiversForIntent(added).size());
        screen.pause().stop().destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(added).size());
    }
}
