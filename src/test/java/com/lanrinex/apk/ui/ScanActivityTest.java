package com.lanrinex.apk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.util.AppHelper;
import host.StandInServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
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
import static testutil.Zips.TOKEN;
import static testutil.Zips.zip;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes into the app's files folder, where a file Uri can reach it.
     */
    static File file(String name, byte[] content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), content);
        return f;
    }

    /** Opens the file as "open with" does and waits for the check to end. */
    static ScanActivity open(File f) {
        return open(Uri.fromFile(f));
    }

    static ScanActivity open(Uri uri) {
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // The check runs off the main thread, so the test waits until the progress bar is hidden
        // instead of reading the views at once.
        Waits.until(() -> a.bind.progressBar.getVisibility() == View.GONE);
        return a;
    }

    static String info(ScanActivity a) {
        return a.bind.textInfo.getText().toString();
    }

    @Test
    public void tokenAndPhoneMakeAVirusThatTheServerThenKnows() throws Exception {
        // An empty "META-INF/" directory entry comes before the dex entry that holds the token and
        // the phone number.
        File f = file("kurir.apk", zip("META-INF/", "", "classes.dex", "bot " + TOKEN + " wa +6281234567890"));
        ScanActivity a = open(f);
        assertEquals("Nomor HP Terdeteksi:\n6281234567890", a.bind.textTop.getText().toString().trim());
        assertTrue(info(a).contains("APliKasi terdeteksi VIRUS/SPYWARE"));
        // Found tokens are reported at once; the server then knows the md5.
        Waits.until(() -> "Data sukses dikirim ke Badan Pemeriksa APK".equals(ShadowToast.getTextOfLatestToast()));
        // The report stores the found token under "tokens".
        assertEquals(TOKEN, server.reports.get(0).get("tokens"));
        // The second open asks the server again, and the md5 is now known from the first report.
        a = open(f);
        assertTrue(info(a).contains("dari laporan warga"));
        assertFalse(new File(a.getCacheDir(), "temp/classes.dex").exists());
        a.bind.actionButton.performClick();
        String md5 = AppHelper.md5(f);
        assertEquals("Buka Hasil di web BAPAK" + md5, a.bind.actionButton.getText() + a.bind.txtMd5.getText().toString());
        // The md5 is in the link twice, as a query value and as the fragment.
        assertEquals("https://hashcheck.example/?hash=" + md5 + "#" + md5, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void maybeVerdictShowsTheReportAndTheCheckGoesOn() throws Exception {
        File f = file("foto.apk", zip("META-INF/", "", "a.txt", "halo"));
        // A "maybe" verdict carries a message after "maybe ", which the dialog shows; the check
        // still finishes as clean.
        server.verdicts.put(AppHelper.md5(f), "maybe Dilaporkan warga: foto");
        ScanActivity a = open(f);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dilaporkan warga: foto", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(info(a).contains("Tidak ditemukan tanda tanda virus/spyware ,"));
    }

    @Test
    public void ownApkShowsIconPermissionsAndCleanMessage() throws Exception {
        Properties config = new Properties();
        // Robolectric's test config names the APK built for this app, so the test scans real app
        // contents.
        config.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        ScanActivity a = open(file("bapak.apk", Files.readAllBytes(new File(config.getProperty("android_resource_apk")).toPath())));
        // The icon path is recorded as the file name picked from the archive.
        assertEquals("res/mipmap/ic_launcher.png", a.fileName);
        assertNotNull(a.bind.image.getDrawable());
        assertTrue(a.permissionList.contains("android.permission.INTERNET"));
        assertTrue(info(a).contains("Tidak ditemukan tanda tanda virus/spyware ,"));
        assertEquals("Kirim ke Server BAPAK untuk diperiksa?", a.bind.actionButton.getText().toString());
    }

    @Test
    public void smsPermissionsGiveTheDangerousFeaturesMessage() throws Exception {
        PackageInfo sms = new PackageInfo();
        sms.requestedPermissions = new String[] {"android.permission.READ_SMS"};
        sms.applicationInfo = new android.content.pm.ApplicationInfo();
        // The activity reads package info from its copy at cache/scan.apk, so the fake READ_SMS
        // info is registered for that path, not for the opened file.
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.apk");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(copy.getPath(), sms);
        ScanActivity a = open(file("sms.apk", zip("AndroidManifest.xml", "x")));
        assertTrue(a.isMalicious);
        assertTrue(info(a).contains("mempunyai fitur berbahaya"));
    }

    @Test
    public void textFileIsOfferedForUpload() throws Exception {
        ScanActivity a = open(file("catatan.txt", "bukan apk".getBytes()));
        // A file that is not a zip cannot be extracted and is offered for upload instead of a
        // report.
        assertEquals("Berkas tidak dapat diekstrak, mungkin bukan File APK", info(a));
        assertEquals("catatan.txt", a.bind.fileNameText.getText().toString());
        assertEquals("Unggah ke Server BAPAK untuk diperiksa?", a.bind.actionButton.getText().toString());
    }

    @Test
    public void closingClearsTheCacheAndNoFileDoesNotCrash() throws Exception {
        ScanActivity a = open(file("x.apk", zip("META-INF/", "", "a.txt", "halo")));
        File temp = new File(a.getCacheDir(), "temp");
        assertTrue(new File(temp, "a.txt").exists());
        // Back asks for confirmation; its positive button finishes the screen and the idle lets
        // the cache cleanup run.
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertFalse(temp.exists());
        // An intent with no data makes the screen finish at once without crashing.
        assertTrue(Robolectric.buildActivity(ScanActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get().isFinishing());
    }
}
