/*
 * Starts the intent's service as a foreground service through the given context.
 */
package service;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    public static void startForeground(Context ctx, Intent intent) {
        ctx.startForegroundService(intent);
    }
}
