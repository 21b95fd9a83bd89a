package com.lanrinex.apk.ui;

import static com.lanrinex.apk.ui.ScanActivityTest.file;
import static com.lanrinex.apk.ui.ScanActivityTest.open;
import static testutil.Zips.zip;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import host.StandInServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testutil.Waits;

@RunWith(RobolectricTestRunner.class)
public class ScanSendTest {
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

    private static void tapAndWaitForToast(ScanActivity a, String toast) {
        // Clearing old toasts first makes the wait below stop on the toast from this tap.
        ShadowToast.reset();
        a.bind.actionButton.performClick();
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportIsStoredAndTheButtonOpensItsInfo() throws Exception {
        ScanActivity a = open(file("bersih.apk", zip("META-INF/", "", "a.txt", "halo")));
        tapAndWaitForToast(a, "Data sukses dikirim ke Badan Pemeriksa APK");
        assertEquals("Buka info di web BAPAK", a.bind.actionButton.getText().toString());
        // The report carries the md5 shown on screen, the file name, the byte size and the check
        // text.
        Map<String, String> report = server.reports.get(0);
        assertEquals(a.bind.txtMd5.getText().toString(), report.get("md5"));
        assertEquals("bersih.apk", report.get("name"));
        assertEquals(String.valueOf(a.apkSize), report.get("size"));
        assertTrue(report.get("data").startsWith("\u26a0\ufe0f Berkas adalah APliKasi"));
    }

    @Test
    public void uploadIsStoredWithSukses() throws Exception {
        File f = file("catatan.txt", "bukan apk".getBytes());
        ScanActivity a = open(f);
        a.bind.actionButton.performClick();
        // During upload the button is hidden and the progress bar shows, so the tap cannot be
        // repeated.
        assertEquals(View.VISIBLE, a.bind.progressBar.getVisibility());
        assertEquals(View.GONE, a.bind.actionButton.getVisibility());
        Waits.until(() -> a.bind.progressBar.getVisibility() == View.GONE);
        assertEquals("Sukses: berkas catatan.txt diterima", ShadowToast.getTextOfLatestToast());
        assertArrayEquals("bukan apk".getBytes(), server.uploads.get("catatan.txt"));
        // After a successful upload the button stays hidden.
        assertEquals(View.GONE, a.bind.actionButton.getVisibility());

        // A shared download's last segment is its whole path; only its name goes in the cache folder.
        Uri shared = Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Funduhan.txt");
        // The content resolver returns these bytes for the Uri, so no real download is needed.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(shared, () -> new ByteArrayInputStream("unduhan".getBytes()));
        ScanActivity b = open(shared);
        b.bind.actionButton.performClick();
        Waits.until(() -> b.bind.progressBar.getVisibility() == View.GONE);
        // The upload is stored under the last path part, "unduhan.txt", not the encoded full path.
        assertArrayEquals("unduhan".getBytes(), server.uploads.get("unduhan.txt"));
    }

    @Test
    public void refusedOrUnreachableServerOffersRetry() throws Exception {
        ScanActivity a = open(file("catatan.txt", "bukan apk".getBytes()));
        ScanActivity b = open(file("bersih.apk", zip("META-INF/", "", "a.txt", "halo")));
        // With a wrong secret the server rejects the upload with 403 and the report also fails.
        server.secret = "salah";
        tapAndWaitForToast(a, "Gagal mengunggah Berkas : 403");
        // After a failed upload the button comes back so the user can retry.
        assertEquals(View.VISIBLE, a.bind.actionButton.getVisibility());
        tapAndWaitForToast(b, "\u26d4 Data gagal dikirim ke Badan Pemeriksa APK\n\n");
        assertEquals("Kirim ke Server BAPAK untuk diperiksa?", b.bind.actionButton.getText().toString());
        // With the server stopped, the next tap fails with Connection refused.
        server.stop();
        tapAndWaitForToast(a, "Gagal mengirim data ke server.\nConnection refused");
        // Both refusals and the failed connection leave nothing stored on the server.
        assertTrue(server.uploads.isEmpty() && server.reports.isEmpty());
    }
}
