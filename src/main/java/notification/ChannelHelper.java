package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channels: install warnings and the scan's progress. */
public final class ChannelHelper {
    /** The shrunk build's API-26 outline entry; there is nothing to set up before a channel. */
    public static void prepare() {
    }

    public static NotificationChannel installChannel() {
        return new NotificationChannel("Scan Virus & Spyware.", "Peringatan Pemasangan", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel scanChannel() {
        return new NotificationChannel("Scan Virus & Spyware", "Pemeriksaan Aplikasi", NotificationManager.IMPORTANCE_LOW);
    }
}
