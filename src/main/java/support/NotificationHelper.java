/*
 * Fetches the system NotificationManager from the given context once, at construction, and keeps
 * it for callers.
 */
package support;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }
}
