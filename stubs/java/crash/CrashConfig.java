// Stand-in for CustomActivityOnCrash's CaocConfig: the settings its crash handler reads.
package crash;

import android.app.Activity;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

public final class CrashConfig {
    public int backgroundMode = 1;
    public boolean enabled = true;
    public boolean showErrorDetails = true;
    public boolean showRestartButton = true;
    public boolean logErrorOnRestart = true;
    public boolean trackActivities = false;
    public int minTimeBetweenCrashesMs = 3000;
    public Integer errorDrawable = null;
    public Class<? extends Activity> errorActivityClass = DefaultErrorActivity.class;
    public Class<? extends Activity> restartActivityClass = null;
}
