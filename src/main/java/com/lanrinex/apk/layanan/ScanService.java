/*
 * Runs as a foreground service that checks APK files and reports through one ongoing notification
 * with ID 1001. scanApk first sends the file's MD5 with a time-based token to a server. A reply of
 * exactly "true" marks the result as a virus, and anything else leads to a local scan. That scan
 * extracts the APK into cache/temp and walks every file with scanDirectory, feeding cleaned text
 * to AppHelper's token and phone finders and deleting each file once scanned. Every stage checks
 * for cache/stop.txt and stops the service when it exists. addPermissionWarnings separately turns
 * a permission string into warning text and a "bahaya" flag.
 */
package com.lanrinex.apk.layanan;

import archive.ZipExtractor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.activity.SharedRunnable;
import androidx.core.app.NotificationCompat;

import app.util.AppHelper;

import com.lanrinex.apk.R;

import config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Pattern;

import notification.ChannelHelper;

import kotlin.NotImplementedError;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScanService extends Service {
    public static final int noFlag = 0;
    /**
     * Shared builder for notification 1001. onStartCommand sets it, and updateProgress and
     * setNotificationTitle change it and repost it.
     */
    public NotificationCompat.Builder curNotification;

    /**
     * Tests permission as one string by substring. For example, "READ_SMS SEND_SMS INTERNET" takes
     * the combined branch: countbahaya becomes 1 and dicurigai true, and INTERNET then gets the
     * warning prefix. "ijin" is always written, even as an empty string.
     */
    public static void addPermissionWarnings(String permission, JSONObject result) throws JSONException {
        boolean dicurigai = false;
        int countbahaya = 0;
        String pesan = "";
        // Receiving or reading SMS together with sending gives one combined warning instead of two
        // separate ones.
        if ((StringsKt.contains(permission, "RECEIVE_SMS", false) || StringsKt.contains(permission, "READ_SMS", false)) && StringsKt.contains(permission, "SEND_SMS", false)) {
            dicurigai = true;
            pesan = pesan + "<font color='yellow'>\u26D4 <b>BAHAYA!!</b></font> Menyadap &amp; mengirim SMS.<br>";
            countbahaya = countbahaya + 1;
        } else {
            if ((StringsKt.contains(permission, "READ_SMS", false) || StringsKt.contains(permission, "RECEIVE_SMS", false))) {
                dicurigai = true;
                pesan = pesan + "<font color='yellow'>\u26D4 <b>BAHAYA!!</b></font> menyadap SMS.<br>";
                countbahaya = countbahaya + 1;
            }
            // Sending SMS alone raises the count but does not set dicurigai.
            if (StringsKt.contains(permission, "SEND_SMS", false)) {
                pesan = pesan + "<font color='yellow'>\u26A0\uFE0F Hati hati!</font> mengirim SMS.<br>";
                countbahaya = countbahaya + 1;
            }
        }
        // Boot start only adds a caution and raises the count; it does not mark the app as
        // suspicious.
        if (StringsKt.contains(permission, "RECEIVE_BOOT_COMPLETED", false)) {
            pesan = Intrinsics.stringPlus(pesan, "<font color='yellow'>\u26A0\uFE0F Hati hati!</font> aktif setelah ponsel menyala.<br>");
            countbahaya = countbahaya + 1;
        }
        if (StringsKt.contains(permission, "BIND_NOTIFICATION_LISTENER_SERVICE", false)) {
            pesan = Intrinsics.stringPlus(pesan, "<font color='yellow'>\u26D4 BAHAYA!!</font> Menyadap Notifikasi.<br>");
            countbahaya = countbahaya + 1;
            dicurigai = true;
        }
        // INTERNET is never counted. Its prefix depends on the count so far, so this check must
        // stay after the others.
        if (StringsKt.contains(permission, "INTERNET", false)) {
            pesan = pesan + (countbahaya > 0 ? "\u26A0\uFE0F Akses Internet.<br>" : "Akses Internet.<br>");
        }
        result.put("ijin", pesan);
        // "bahaya" and the long "pesan" are only written when dicurigai is true; otherwise those
        // keys stay absent.
        if (dicurigai) {
            result.put("bahaya", true);
            result.put("pesan", "<font color='yellow'>\u26A0\uFE0F Berkas adalah APliKasi \u26A0\uFE0F</font><br>Tidak ditemukan tanda tanda <i>virus/spyware</i>, tetapi APliKasi ini mempunyai fitur berbahaya,<br>Pastikan anda mengenal pengirimnya,<br>Walaupun anda mengenalnya, pastikan pengirimnya orang yang anda kenal,<br>karena pencurian Whatsapp digunakan untuk menyebarkan kembali APliKasi Virus.<br><br>Jika APliKasi berkamuflase mengaku nama berkas lain seperti jpg/pdf/gif atau lainnya, dapat dipastikan berkas tersebut <i>Virus/Spyware</i>.");
        }
    }

    /**
     * Walks the tree depth-first and scans each regular file. A directory only recurses; its own
     * isFile test fails, so the try block does nothing for it. result must already hold "tokens"
     * and "phones" arrays, or the JSON calls throw and are swallowed per file.
     */
    public final void scanDirectory(File file, JSONObject result) {
        // A stop.txt file in the cache dir cancels the scan
        if (new File(getCacheDir(), "stop.txt").exists()) {
            // stopSelf leads to onDestroy, which clears notifications and cache/temp. Returning
            // only ends this call, and each remaining sibling returns at this same check.
            stopForeground(Service.STOP_FOREGROUND_DETACH);
            stopForeground(true);
            stopSelf();
            return;
        }
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                Intrinsics.checkNotNullExpressionValue(child, "child");
                scanDirectory(child, result);
            }
        }
        try {
            if (file.isFile()) {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                setNotificationTitle(name);
                // Resets the bar to this file's size. An empty file gives max 0, which
                // updateProgress shows as an indeterminate bar.
                updateProgress(0, (int) file.length(), "", "");
                InputStream inputStream = new FileInputStream(file);
                // Files are read in 8000-byte chunks, each cleaned separately.
                byte[] buffer = new byte[8000];
                int totalRead = 0;
                String stringBuilder = "";
                int read;
                do {
                    // The stop file is checked before each read and again after it, so a large
                    // file stops within one chunk.
                    if (new File(getCacheDir(), "stop.txt").exists()) {
                        inputStream.close();
                        stopForeground(Service.STOP_FOREGROUND_DETACH);
                        stopForeground(true);
                        stopSelf();
                        return;
                    }
                    read = inputStream.read(buffer);
                    if (read > 0) {
                        if (new File(getCacheDir(), "stop.txt").exists()) {
                            inputStream.close();
                            stopForeground(Service.STOP_FOREGROUND_DETACH);
                            stopForeground(true);
                            stopSelf();
                            return;
                        }
                        // Each chunk is decoded on its own, so a multi-byte character split
                        // between chunks becomes replacement characters. The filter below removes
                        // those.
                        String isi = new String(buffer, 0, read, Charsets.UTF_8);
                        // Keeps only ASCII letters, digits, colon, hyphen and underscore. For
                        // example, "id: 12-ab\n" becomes "id:12-ab".
                        Pattern nonTokenPattern = Pattern.compile("[^a-zA-Z0-9:\\-_]");
                        Intrinsics.checkNotNullExpressionValue(nonTokenPattern, "compile(pattern)");
                        String cleaned = nonTokenPattern.matcher(isi).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(cleaned, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                        Pattern spacePattern = Pattern.compile("\\s+");
                        Intrinsics.checkNotNullExpressionValue(spacePattern, "compile(pattern)");
                        String collapsed = spacePattern.matcher(cleaned).replaceAll(" ");
                        Intrinsics.checkNotNullExpressionValue(collapsed, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                        stringBuilder = stringBuilder + collapsed;
                        // totalRead against file.length drives the per-chunk progress bar.
                        totalRead += read;
                        updateProgress(totalRead, (int) file.length(), "", "");
                        // Once at least 35 cleaned characters have accumulated, they go to AppHelper.findBotToken
                        // and AppHelper.findPhoneNumbers. Then only the last 35 are kept, so text split across two
                        // chunks is seen again in the next pass. For example, with 50 characters,
                        // substring(15) keeps characters 15 to 49.
                        if (!file.getName().equals("token.txt") && stringBuilder.length() >= 35) {
                            String token = AppHelper.findBotToken(stringBuilder);
                            // Results of 10 characters or fewer, including empty ones, are
                            // ignored. put appends without checking for duplicates.
                            if (token.length() > 10) {
                                result.getJSONArray("tokens").put(token);
                            }
                            String phone = AppHelper.findPhoneNumbers(stringBuilder);
                            if (phone.length() > 2) {
                                // Several numbers come back space-separated and are stored one per
                                // array entry.
                                if (StringsKt.contains(phone, " ", false)) {
                                    for (String number : StringsKt.split(phone, new String[]{" "}, false, 0)) {
                                        result.getJSONArray("phones").put(number);
                                    }
                                } else {
                                    result.getJSONArray("phones").put(phone);
                                }
                            }
                            int length = stringBuilder.length() - 35;
                            stringBuilder = stringBuilder.substring(length);
                            Intrinsics.checkNotNullExpressionValue(stringBuilder, "this as java.lang.String).substring(startIndex)");
                        }
                    }
                } while (read != -1);
                inputStream.close();
                if (new File(getCacheDir(), "stop.txt").exists()) {
                    stopForeground(Service.STOP_FOREGROUND_DETACH);
                    stopForeground(true);
                    stopSelf();
                    return;
                }
                // The sliding window is skipped for token.txt, so stringBuilder holds that file's
                // whole cleaned text, which is stored as one token.
                if (file.getName().equals("token.txt")) {
                    result.getJSONArray("tokens").put(stringBuilder);
                }
                // The tokens array spans every file of the APK, so once any file adds a token,
                // each later file writes the same verdict again.
                if (result.getJSONArray("tokens").length() > 0) {
                    result.put("virus", true);
                    result.put("pesan", "<font color='yellow'>\u26D4 <b>APliKasi terdeteksi <i>VIRUS/SPYWARE</i> \u26D4<br>dapat menyadap ponsel dan mencuri Rekening!!</b></font><br>Segera hapus Chatnya, jika pengirim tidak dikenal, lakukan Laporkan dan Blokir</font>");
                }
                // The file is deleted only on the normal path. After an exception, deleteTree in
                // scanApk or onDestroy removes it.
                file.delete();
            }
        } catch (Exception e) {
            // A failure in one file is logged, and the walk goes on with the next one.
            e.printStackTrace();
        }
    }

    /**
     * Fills result with the verdict: a server "true" sets virus, otherwise the local scan sets
     * tokens, phones and possibly virus.
     */
    public final void scanApk(File apkFile, JSONObject result) throws JSONException {
        String json;
        String md5Fp = AppHelper.md5(apkFile);
        // current is a double, so it prints in Double.toString form. For example, 1234567890
        // seconds gives "1.23456789E9" in both the URL and the hashed text.
        double current = Math.ceil(System.currentTimeMillis() / 1000);
        // The token is the lowercase MD5 of AppConfig.apiSecret followed by that time text.
        String token = AppHelper.md5(AppConfig.apiSecret + current).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(token, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        try {
            URL url = new URL(AppHelper.serverUrl("aHR0cHM6Ly9hcGsuaWJudXguY29tL2FwaS5waHA=") + "?md5=" + md5Fp + "&time=" + current + "&token=" + token);
            Charset charset = Charsets.UTF_8;
            byte[] response = TextStreamsKt.readBytes(url);
            json = new String(response, charset);
        } catch (Exception e) {
            json = "false";
        }
        if (!json.equals("true")) {
            File cacheDir = getCacheDir();
            File tempFile = new File(cacheDir, "temp");
            if (!tempFile.exists()) {
                tempFile.mkdir();
            }
            if (new File(getCacheDir(), "stop.txt").exists()) {
                stopForeground(Service.STOP_FOREGROUND_DETACH);
                stopForeground(true);
                stopSelf();
                return;
            }
            String tempFileStr = tempFile.getPath();
            Intrinsics.checkNotNullExpressionValue(tempFileStr, "tempFile.path");
            new ZipExtractor(apkFile, tempFileStr).extract();
            // Missing both META-INF and AndroidManifest.xml means extraction failed. The scan
            // stops with a warning and the extracted files are removed.
            if (!new File(tempFile, "META-INF").exists() && !new File(tempFile, "AndroidManifest.xml").exists()) {
                result.put("pesan", "<font color='yellow'>Berkas tidak dapat diekstrak, kemungkinan menggunakan fitur proteksi, jika tidak dikenal, patut dicurigai</font>");
                result.put("dicurigai", false);
                AppHelper.deleteTree(tempFile);
                return;
            }
            // These arrays must exist before scanDirectory, which appends to them.
            result.put("tokens", new JSONArray());
            result.put("phones", new JSONArray());
            if (new File(getCacheDir(), "stop.txt").exists()) {
                stopForeground(Service.STOP_FOREGROUND_DETACH);
                stopForeground(true);
                stopSelf();
                return;
            }
            scanDirectory(tempFile, result);
            // Runs even when a stop ended the walk, because scanDirectory returns normally in that
            // case.
            AppHelper.deleteTree(tempFile);
            return;
        }
        // The server's verdict skips extraction entirely.
        result.put("virus", true);
        result.put("pesan", "<font color='yellow'><b>\u26D4APliKasi terdeteksi VIRUS/SPYWARE\u26D4<br>dari laporan warga</b><br><br>Segera hapus Chatnya, jika pengirim tidak dikenal, lakukan Laporkan dan Blokir</font>");
    }

    /**
     * An empty title or desc keeps the current text. Throws if onStartCommand has not yet set
     * curNotification.
     */
    public final void updateProgress(int progress, int max, String title, String desc) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        if (title.length() > 0) {
            NotificationCompat.Builder builder = this.curNotification;
            if (builder != null) {
                builder.setContentTitle(title);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                throw null;
            }
        }
        if (desc.length() > 0) {
            NotificationCompat.Builder builder = this.curNotification;
            if (builder != null) {
                builder.setContentText(desc);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                throw null;
            }
        }
        // Zero max shows an indeterminate bar, for example updateProgress(0, 0, "", "") for an
        // empty file. Otherwise progress and max are set directly.
        if (max == 0) {
            NotificationCompat.Builder builder = this.curNotification;
            if (builder != null) {
                builder.mProgressMax = 0;
                builder.mProgress = 100;
                builder.mProgressIndeterminate = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                throw null;
            }
        } else {
            NotificationCompat.Builder builder = this.curNotification;
            if (builder != null) {
                builder.mProgressMax = max;
                builder.mProgress = progress;
                builder.mProgressIndeterminate = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                throw null;
            }
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        NotificationCompat.Builder builder = this.curNotification;
        if (builder != null) {
            // Reuses the foreground ID 1001, so this replaces the service's own notification
            // rather than adding one.
            manager.notify(1001, builder.build());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("curNotification");
            throw null;
        }
    }

    /**
     * Shows the name as subtext, keeping the content title, and truncates very long names through
     * limitCharSequenceLength. Throws when curNotification is unset.
     */
    public final void setNotificationTitle(String title) {
        NotificationCompat.Builder builder = this.curNotification;
        if (builder != null) {
            builder.mSubText = NotificationCompat.Builder.limitCharSequenceLength(title);
            NotificationManager manager = getSystemService(NotificationManager.class);
            NotificationCompat.Builder latest = this.curNotification;
            if (latest != null) {
                manager.notify(1001, latest.build());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("curNotification");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("curNotification");
            throw null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelHelper.prepare();
            NotificationChannel channel = ChannelHelper.scanChannel();
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(this, "Scan Virus & Spyware");
            notificationBuilder.setContentTitle("BAntuan Pemeriksa ApK");
            notificationBuilder.setContentText("BAPAK Periksa dulu");
            // ONLY_ALERT_ONCE keeps the many progress reposts silent, and ONGOING_EVENT keeps the
            // notification from being swiped away.
            notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            notificationBuilder.mNotification.icon = R.mipmap.ic_launcher;
        } else {
            // Without channels, the indeterminate bar is set here directly.
            Log.d("APK", "notif N");
            notificationBuilder = new NotificationCompat.Builder(this, null);
            notificationBuilder.setContentTitle("BAntuan Pemeriksa ApK");
            notificationBuilder.setContentText("BAPAK Periksa dulu");
            notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            notificationBuilder.mNotification.icon = R.mipmap.ic_launcher;
            notificationBuilder.mProgressMax = 0;
            notificationBuilder.mProgress = 100;
            notificationBuilder.mProgressIndeterminate = true;
        }
        // curNotification is assigned before the background thread starts. updateProgress and
        // setNotificationTitle throw while it is unset, so anything that thread calls on this
        // service sees it set.
        this.curNotification = notificationBuilder;
        startForeground(1001, notificationBuilder.build());
        new Thread(new SharedRunnable(7, this)).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is unsupported; this service is only started.
        Intrinsics.checkNotNullParameter(intent, "intent");
        throw new NotImplementedError();
    }

    @Override
    public final void onDestroy() {
        Log.d("bpk", "destroy scan");
        // cancelAll removes every notification this app has posted, including install alerts from
        // InstallReceiver.
        getSystemService(NotificationManager.class).cancelAll();
        // Removes whatever extraction left behind, including after a stop.
        AppHelper.deleteTree(new File(getCacheDir(), "temp"));
        super.onDestroy();
    }
}
