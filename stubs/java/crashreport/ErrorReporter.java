// Stand-in for CustomActivityOnCrash and its init provider: uncaught errors open the crash screen.
package crashreport;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import crash.CrashConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ErrorReporter extends ContentProvider implements Thread.UncaughtExceptionHandler, Application.ActivityLifecycleCallbacks {
    public static CrashConfig config = new CrashConfig();
    private static final String EXTRA_DETAILS = "cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE";
    private Thread.UncaughtExceptionHandler previous;
    private final StringBuilder activityLog = new StringBuilder();

    /** The error details carried in the crash screen's intent. */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        // Returns only the stored trace, while the library builds a longer report with build and
        // device details.
        return intent.getStringExtra(EXTRA_DETAILS);
    }

    @Override
    public boolean onCreate() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        previous = current instanceof ErrorReporter ? ((ErrorReporter) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(this);
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("CustomActivityOnCrash", "App has crashed", error);
        SharedPreferences preferences = getContext().getSharedPreferences("custom_activity_on_crash", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // A crash soon after the last one goes to the previous handler, so the crash screen cannot loop.
        if (!config.enabled || now - preferences.getLong("last_crash_timestamp", 0) < config.minTimeBetweenCrashesMs) {
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
            return;
        }
        preferences.edit().putLong("last_crash_timestamp", now).commit();
        StringWriter details = new StringWriter();
        error.printStackTrace(new PrintWriter(details));
        if (config.trackActivities) {
            details.append("\nUser actions:\n").append(activityLog);
        }
        // Opens the screen whatever config.backgroundMode says and passes no restart activity,
        // both of which the library honors.
        getContext().startActivity(new Intent(getContext(), config.errorActivityClass)
                .putExtra(EXTRA_DETAILS, details.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Process.killProcess(Process.myPid());
    }

    private void log(Activity activity, String event) {
        // Appends every event without limit; the library keeps only the latest entries.
        activityLog.append(activity.getClass().getSimpleName()).append(' ').append(event).append('\n');
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        log(activity, "created");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
