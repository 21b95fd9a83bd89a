package com.lanrinex.apk.layanan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;

import app.util.AppHelper;

import archive.ZipExtractor;
import com.lanrinex.apk.Aplikasi;
import com.lanrinex.apk.MainActivity;
import com.lanrinex.apk.R;
import host.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import main.MenuRefresher;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import testutil.Waits;
import static testutil.Zips.TOKEN;
import static testutil.Zips.zip;

@RunWith(RobolectricTestRunner.class)
public class FullScanTest {
    private StandInServer server;
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        // Started fresh for each test and stopped in tearDown, so verdicts and reports from one
        // test never reach the next.
        server = new StandInServer(0);
        server.start();
        // Clears the static scan intent so a test does not begin with one left over from an
        // earlier test.
        Aplikasi.scanIntent = null;
        app = RuntimeEnvironment.getApplication();
        // MenuRefresher keeps its preferences in a static field, so it is pointed at this test's
        // application before any screen is built.
        MenuRefresher.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        nm = app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each APK is a zip holding a manifest entry and one raw data file, so the scan only ever
     * finds what is passed in as the content.
     */
    private File apk(String name, String content) throws Exception {
        File file = new File(app.getFilesDir(), name + ".apk");
        Files.write(file.toPath(), zip("AndroidManifest.xml", "manifest", "res/raw/data.txt", content));
        return file;
    }

    /**
     * A null installer leaves the install source unset, which the scan treats as sideloaded;
     * "com.android.vending" marks a store install.
     */
    private void install(String pkg, File apk, String installer, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Drops the "app." prefix, so "app.slow" gets the label "slow", which is the label the
        // progress title "BAPAK Periksa : slow" shows.
        info.applicationInfo.nonLocalizedLabel = pkg.substring(4);
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        if (installer != null) {
            shadowOf(app.getPackageManager()).setInstallSourceInfo(pkg, installer, installer);
        }
    }

    private Notification notification() {
        // The scan posts progress and the final summary under this one id, so each notify replaces
        // the one before it.
        return shadowOf(nm).getNotification(1001);
    }

    private String title() {
        Notification n = notification();
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    /** Opens the main screen, taps "Periksa Semua Aplikasi" and runs the service it starts. */
    private Button startScan() {
        Button button = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.buttonScan);
        button.performClick();
        assertEquals("Hentikan Pemeriksaan", button.getText().toString());
        // The button only starts the service, so the test builds it from the recorded start intent
        // and runs onStartCommand itself.
        Robolectric.buildService(ScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return button;
    }

    @Test
    public void scansSideloadedAppsAndWritesFlaggedOnes() throws Exception {
        // The token plus the phone number is enough to flag this app as a virus.
        install("app.tokens", apk("tokens", "bot " + TOKEN + " wa +6281234567890"), null);
        install("app.sms", apk("sms", "halo"), null, "android.permission.READ_SMS", "android.permission.SEND_SMS");
        // INTERNET alone is not flagged, so this app should not appear in hasil.json.
        install("app.clean", apk("clean", "bersih"), null, "android.permission.INTERNET");
        // The store install is skipped even though its APK holds a token: four sideloaded apps
        // plus the app's own APK make the count of 5 below.
        install("app.store", apk("store", TOKEN), "com.android.vending");
        File known = apk("known", "dilaporkan");
        server.verdicts.put(AppHelper.md5(known), "true");
        install("app.known", known, null);
        startScan();
        Waits.until(() -> "Pemeriksaan Selesai".equals(title()));
        // The last notify replaces "N Aplikasi dicurigai" but keeps its tap to the results screen;
        // the count includes this app's own APK.
        assertEquals("5 aplikasi diperiksa", notification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HasilScanActivity.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
        JSONArray hasil = new JSONArray(new String(Files.readAllBytes(new File(app.getFilesDir(), "hasil.json").toPath())));
        // Three entries, in install order: tokens, sms and known; clean and store are not written.
        assertEquals(3, hasil.length());
        JSONObject tokens = hasil.getJSONObject(0), sms = hasil.getJSONObject(1), known2 = hasil.getJSONObject(2);
        assertEquals("[\"" + TOKEN + "\"]", tokens.getJSONArray("tokens").toString());
        assertEquals("[\"6281234567890\"]", tokens.getJSONArray("phones").toString());
        assertTrue(tokens.getBoolean("virus"));
        assertEquals("app.sms", sms.getString("package"));
        // Dangerous permissions set "bahaya" but do not add a "virus" key.
        assertTrue(sms.getBoolean("bahaya") && !sms.has("virus"));
        assertTrue(known2.getBoolean("virus") && known2.getString("pesan").contains("dari laporan warga"));
    }

    @Test
    public void belowApi26ThePlainServiceStartsWithTheStopLabel() {
        Button button = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.buttonScan);
        int sdk = Build.VERSION.SDK_INT;
        // At SDK 25 the button takes the plain startService path; the finally block puts the real
        // value back so other tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            button.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(ScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Hentikan Pemeriksaan", button.getText().toString());
    }

    @Test
    public void stopEndsTheScanBetweenApps() throws Exception {
        File slow = new File(app.getFilesDir(), "slow.apk");
        // A named pipe makes the scan's open of this APK wait until a writer opens the other end.
        new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor();
        install("app.slow", slow, null, "android.permission.READ_SMS");
        install("app.tokens", apk("tokens", TOKEN), null);
        Button button = startScan();
        Waits.until(() -> "BAPAK Periksa : slow".equals(title()));
        // The open waits for the scan to read the APK; it stays blocked until the bytes come.
        try (FileOutputStream out = new FileOutputStream(slow)) {
            // Stop is pressed while the scan is still inside this APK, so the button label
            // switches back at once.
            button.performClick();
            assertEquals("Periksa Semua Aplikasi", button.getText().toString());
            out.write(zip("AndroidManifest.xml", TOKEN));
        }
        Waits.until(() -> "Pemeriksaan Selesai".equals(title()));
        // Three APKs are present, but the scan ends after the current app, so only 2 are counted
        // and no results file is written.
        assertEquals("2 aplikasi diperiksa", notification().extras.getString(Notification.EXTRA_TEXT));
        assertFalse(new File(app.getFilesDir(), "hasil.json").exists());
    }

    @Test
    public void resultsScreenListsFlaggedApps() throws Exception {
        TextView text = Robolectric.buildActivity(HasilScanActivity.class).setup().get().findViewById(R.id.hasil_text);
        // With no hasil.json the screen shows the empty message.
        assertEquals("Tidak ada aplikasi yang dicurigai", text.getText().toString());
        JSONObject app1 = new JSONObject().put("name", "Kurir").put("package", "app.kurir");
        // The permission string is space-separated short names without the "android.permission."
        // prefix.
        ScanService.addPermissionWarnings("READ_SMS", app1);
        Files.write(new File(app.getFilesDir(), "hasil.json").toPath(), new JSONArray().put(app1).toString().getBytes());
        text = Robolectric.buildActivity(HasilScanActivity.class).setup().get().findViewById(R.id.hasil_text);
        String shown = text.getText().toString();
        assertTrue(shown, shown.startsWith("Kurir\napp.kurir\n\u26A0\uFE0F Berkas adalah APliKasi") && shown.contains("\u26D4 BAHAYA!! menyadap SMS."));
    }

    @Test
    public void permissionWarnings() throws Exception {
        // Each row is the permission list, whether "bahaya" is expected, and the expected warning
        // text once HTML tags are removed.
        String[][] cases = {
            {"READ_SMS SEND_SMS INTERNET", "true", "\u26D4 BAHAYA!! Menyadap &amp; mengirim SMS.\u26A0\uFE0F Akses Internet."},
            {"RECEIVE_SMS", "true", "\u26D4 BAHAYA!! menyadap SMS."},
            {"SEND_SMS RECEIVE_BOOT_COMPLETED", "false", "\u26A0\uFE0F Hati hati! mengirim SMS.\u26A0\uFE0F Hati hati! aktif setelah ponsel menyala."},
            {"BIND_NOTIFICATION_LISTENER_SERVICE", "true", "\u26D4 BAHAYA!! Menyadap Notifikasi."},
            {"INTERNET", "false", "Akses Internet."},
            {"", "false", ""}};
        for (String[] c : cases) {
            JSONObject result = new JSONObject();
            ScanService.addPermissionWarnings(c[0], result);
            // Only tags are stripped, so the "&amp;" entity stays in the expected text.
            assertEquals(c[2], result.getString("ijin").replaceAll("<[^>]*>", ""));
            assertEquals(c[0], Boolean.parseBoolean(c[1]), result.optBoolean("bahaya"));
            // A "pesan" message is added exactly when the permissions are dangerous.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), result.has("pesan"));
        }
    }

    @Test
    public void scanDirectoryFindsTokensAndPhones() throws Exception {
        ScanService service = Robolectric.buildService(ScanService.class).create().get();
        // The service is only created, not started, so the notification builder is set by hand
        // before scanDirectory runs.
        service.curNotification = new NotificationCompat.Builder(service, null);
        File dir = new File(app.getCacheDir(), "x/a");
        dir.mkdirs();
        // The token starts in the last 35 kept characters of the first 8000-byte chunk.
        File big = new File(dir, "big.bin");
        // The chunk is 7950 + 40 = 7990 characters before the token; "+62 812" is cut off by "
        // no," and is not found, while "081298765432" is.
        Files.write(big.toPath(), ("#".repeat(7950) + "x".repeat(40) + TOKEN + " +62 812 no, 081298765432.").getBytes());
        File tokenTxt = new File(app.getCacheDir(), "token.txt");
        // The space inside "98:ab cd" is dropped, so it is stored as "98:abcd".
        Files.write(tokenTxt.toPath(), "98:ab cd".getBytes());
        JSONObject result = new JSONObject().put("tokens", new JSONArray()).put("phones", new JSONArray());
        // Given the parent folder, the scan descends into "a"; given a single file, it scans just
        // that file.
        service.scanDirectory(dir.getParentFile(), result);
        service.scanDirectory(tokenTxt, result);
        assertEquals("[\"" + TOKEN + "\",\"98:abcd\"]", result.getJSONArray("tokens").toString());
        assertEquals("[\"081298765432\"]", result.getJSONArray("phones").toString());
        assertTrue(result.getBoolean("virus"));
        // The scanned file is deleted afterwards.
        assertFalse(big.exists());
    }

    @Test
    public void zipExtractorSkipsEntriesOutsideItsFolder() throws Exception {
        File base = new File(app.getCacheDir(), "z");
        File out = new File(base, "out");
        File zip = new File(app.getCacheDir(), "e.zip");
        // Entries that climb out with "..", whether direct, after a folder or as a directory, must
        // be skipped; a leading "/" is kept inside the target folder.
        Files.write(zip.toPath(), zip("../evil.txt", "x", "d/../../evil2.txt", "x", "../up/", "", "/lead.txt", "x", "d/ok.txt", "x"));
        new ZipExtractor(zip, out.getPath()).extract();
        assertFalse(new File(base, "evil.txt").exists() || new File(base, "evil2.txt").exists() || new File(base, "up").exists());
        assertTrue(new File(out, "lead.txt").exists() && new File(out, "d/ok.txt").exists());
    }
}
