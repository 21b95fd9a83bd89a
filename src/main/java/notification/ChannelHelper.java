package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channels: install warnings and the scan's progress. */
public final class ChannelHelper {
    /** Nothing needs setting up before a channel is made. */
    public static void prepare() {
    }

    public static NotificationChannel installChannel() {
        return new NotificationChannel("Scan Virus & Spyware.", "Peringatan Pemasangan", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel scanChannel() {
        return new NotificationChannel("Scan Virus & Spyware", "Pemeriksaan Aplikasi", NotificationManager.IMPORTANCE_LOW);
    }
}
