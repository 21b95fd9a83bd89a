/*
 * Reacts to package install and replace broadcasts by checking where the new app came from and
 * what it asks for. It inspects any app whose installer is neither of the two named stores and
 * that is not this app itself. Its requested permissions are joined into one string, and if that
 * string contains "_SMS" it posts a notification. Tapping it opens ScanActivity with the installed
 * APK's file as data. Other outcomes only write a log line.
 */
package com.lanrinex.apk.layanan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lanrinex.apk.R;

import java.io.File;

import notification.ChannelHelper;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            Log.d("BPK", "BAPAK onReceive");
            // Any other action returns at once. The comparison is case-sensitive, and a null
            // action fails both checks and also returns.
            if (!StringsKt.equals(intent.getAction(), "android.intent.action.PACKAGE_ADDED", false) && !StringsKt.equals(intent.getAction(), "android.intent.action.PACKAGE_REPLACED", false)) {
                return;
            }
            String dataString = intent.getDataString();
            // Updates to this app are ignored. The test is a substring match on the data URI, so
            // "package:com.lanrinex.apk" is skipped, and so is any package whose name contains
            // this one.
            if (dataString != null && StringsKt.contains(dataString, context.getPackageName(), false)) {
                Log.d("BPK", "BAPAK yang update");
                return;
            }
            Log.d("BPK", "InstallReceiver");
            String status = "Install dari Store resmi";
            String installer = "";
            String packageData = intent.getDataString();
            if (packageData != null) {
                // The data string has the form "package:<name>". Dropping the prefix leaves the
                // bare package name for the PackageManager lookups.
                String packageName = StringsKt.replace(packageData, "package:", "", false);
                PackageManager packageManager = context.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                try {
                    // API 30 and up use getInstallSourceInfo, and older levels use the older
                    // installer query. String.valueOf turns a null installer into the text "null",
                    // so sideloaded apps with no recorded installer still reach the check below.
                    if (Build.VERSION.SDK_INT >= 30) {
                        installer = String.valueOf(packageManager.getInstallSourceInfo(packageName).getInstallingPackageName());
                    } else {
                        installer = String.valueOf(packageManager.getInstallerPackageName(packageName));
                    }
                } catch (Exception e) {
                    // A failed lookup leaves installer empty, which also counts as an unknown
                    // source below.
                    e.printStackTrace();
                }
                // For example, installer "null" or a file manager's package passes this test,
                // while "com.android.vending" does not.
                if (!installer.equals("com.android.vending") && !installer.equals("com.amazon.venezia") && !packageName.equals("com.lanrinex.apk")) {
                    Log.d("BPK", packageName + " " + installer);
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackag\u2026PERMISSIONS\n            )");
                    String label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                    String perm = "";
                    String[] requestedPermissions = packageInfo.requestedPermissions;
                    if (requestedPermissions != null) {
                        for (String requestedPermission : requestedPermissions) {
                            // Joining with spaces gives text like "android.permission.INTERNET
                            // android.permission.READ_SMS ", so one substring test covers every
                            // requested permission.
                            perm = perm + requestedPermission + " ";
                        }
                    }
                    // Matches READ_SMS, SEND_SMS, RECEIVE_SMS and any other permission name
                    // containing "_SMS".
                    if (StringsKt.contains(perm, "_SMS", false)) {
                        Intent mainIntent = new Intent();
                        mainIntent.setClassName("com.lanrinex.apk", "com.lanrinex.apk.ui.ScanActivity");
                        mainIntent.setAction("android.intent.action.VIEW");
                        // NEW_TASK is required to start an activity from a receiver context.
                        // Combined with CLEAR_TASK it replaces any existing task of this app.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // ScanActivity receives a file URI to the installed APK's source path as
                        // the intent data.
                        mainIntent.setData(Uri.fromFile(new File(context.getPackageManager().getApplicationInfo(packageName, 128).sourceDir)));
                        // Intents that differ only in data count as different PendingIntents, so
                        // each app's notification keeps its own path despite the shared request
                        // code 1.
                        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 1, mainIntent, PendingIntent.FLAG_IMMUTABLE);
                        if (Build.VERSION.SDK_INT >= 26) {
                            ChannelHelper.prepare();
                            NotificationChannel channel = ChannelHelper.installChannel();
                            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                            // On API 26 and up a notification only shows if a channel with this
                            // exact ID exists, so this string must match the channel created
                            // above.
                            NotificationCompat.Builder curNotification = new NotificationCompat.Builder(context, "Scan Virus & Spyware.");
                            curNotification.setContentTitle("\uD83D\uDD75\uFE0F Periksa Aplikasi " + label + "?");
                            curNotification.setContentText("Aplikasi yang barusan dipasang dapat mengakses SMS, mencurigakan \uD83E\uDD28\uFE0F. Hiraukan jika mengetahui siapa yang membuat dan mengirim aplikasinya.");
                            curNotification.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                            curNotification.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            curNotification.mNotification.icon = R.mipmap.ic_launcher;
                            curNotification.mContentIntent = mainPendingIntent;
                            // The ID is the current time in whole seconds. Two alerts posted in
                            // the same second share an ID, and the later one replaces the earlier.
                            context.getSystemService(NotificationManager.class).notify((int) (System.currentTimeMillis() / 1000), curNotification.build());
                        } else {
                            // Below API 26 channels do not exist, so a null channel ID is passed.
                            NotificationCompat.Builder curNotification2 = new NotificationCompat.Builder(context, null);
                            curNotification2.setContentTitle("Periksa APK ?>");
                            curNotification2.setContentText("APK bisa mengakses SMS, mencurigakan");
                            curNotification2.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                            curNotification2.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            curNotification2.mContentIntent = mainPendingIntent;
                            curNotification2.mNotification.icon = R.mipmap.ic_launcher;
                            // These three fields together give the alert an indeterminate progress
                            // bar.
                            curNotification2.mProgressMax = 0;
                            curNotification2.mProgress = 100;
                            curNotification2.mProgressIndeterminate = true;
                            context.getSystemService(NotificationManager.class).notify((int) (System.currentTimeMillis() / 1000), curNotification2.build());
                        }
                        // status only feeds the log line below.
                        status = "startActivity";
                    } else {
                        status = "Tidak ada ijin SMS";
                    }
                }
                Log.d("BPK", status);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException from getPackageInfo or getApplicationInfo, for example when
            // the app is removed before this runs, is rethrown unchecked and ends onReceive with
            // that exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
