package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.lanrinex.apk.MainActivity;
import com.lanrinex.apk.R;
import com.lanrinex.apk.ui.ScanActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog button listener shared by several screens; {@code kind} selects the action that runs.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * 0 copies the crash details, 1 opens notification settings, and any other value closes the
     * scan screen. Target must have the type that case casts to.
     */
    public final int kind;
    public final AppCompatActivity target;
    
    /**
     * Takes target first, the opposite order from ClickHandler.
     */
    public DialogClickHandler(AppCompatActivity target,int kind) {
        this.kind = kind; this.target = target;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is ignored, so every button of the dialog does the same
        // thing.
        switch(kind) {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity)this.target;
                String stackTrace = crashreport.ErrorReporter.getAllErrorDetailsFromIntent(activity, activity.getIntent());
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE );
                // With no clipboard service, nothing is copied and no toast is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), stackTrace));
                    Toast.makeText(activity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                MainActivity context = (MainActivity)this.target;
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);
                break;
            default:
                ScanActivity scanActivity = (ScanActivity)this.target;
                // Runs cleanUp before finish, while the activity is still alive.
                scanActivity.cleanUp();
                scanActivity.finish();
                break;
        }
    }
}
