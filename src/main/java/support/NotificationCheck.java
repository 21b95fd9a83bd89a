package support;

import android.app.NotificationManager;

public final class NotificationCheck {
    /** Whether the user lets the app post notifications. */
    public static boolean isEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
