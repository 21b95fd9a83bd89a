/*
 * Runs once when the process starts: it stores the application in a static field and replaces the
 * crash reporter's settings with a copy of them that forces background mode 0, activity tracking,
 * a 2000 ms minimum gap between crashes and the app's crash drawable. It also holds the scan
 * intent that MainActivity shares across activity instances.
 */
package com.lanrinex.apk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.util.AppHelper;

import crash.CrashConfig;

import crashreport.ErrorReporter;

public final class Aplikasi extends Application {
    public static final AppHelper contextProvider = new AppHelper(9, 0);
    /**
     * Non-null while MainActivity treats a scan as running; being static, it outlives a recreated
     * activity within the same process.
     */
    public static Intent scanIntent = null;
    public static Context context = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        context = this;
        // Copy the current crash handler settings, then override a few of them
        CrashConfig current = ErrorReporter.config;
        CrashConfig config = new CrashConfig();
        config.backgroundMode = current.backgroundMode;
        config.enabled = current.enabled;
        config.showErrorDetails = current.showErrorDetails;
        config.showRestartButton = current.showRestartButton;
        config.logErrorOnRestart = current.logErrorOnRestart;
        config.trackActivities = current.trackActivities;
        config.minTimeBetweenCrashesMs = current.minTimeBetweenCrashesMs;
        config.errorDrawable = current.errorDrawable;
        config.errorActivityClass = current.errorActivityClass;
        config.restartActivityClass = current.restartActivityClass;
        // These assignments overwrite values copied just above, so only these four settings differ
        // from the previous config.
        config.backgroundMode = 0;
        config.trackActivities = true;
        config.minTimeBetweenCrashesMs = 2000;
        config.errorDrawable = R.drawable.crash;
        ErrorReporter.config = config;
    }
}
