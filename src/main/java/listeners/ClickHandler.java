package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.scan.IntroFragment;
import app.scan.LaunchUpload;
import app.scan.ShowResultCoroutine;
import app.util.AppHelper;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.lanrinex.apk.R;
import com.lanrinex.apk.ui.ScanActivity;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener shared by several screens; {@code kind} selects the action that runs.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 and 1 pick an action; every other value runs the scan screen button, and target
     * must have the type that action casts to.
     */
    public final int kind;
    public final Object target;
    
    /**
     * Takes kind first, the opposite order from DialogClickHandler.
     */
    public ClickHandler(int kind,Object target) {
        this.kind = kind; this.target = target;
    }
    @Override public void onClick(View v) {
        switch(kind) {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity)this.target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertController.AlertParams params = builder.P;
                params.mTitle = params.mContext.getText(R.string.customactivityoncrash_error_activity_error_details_title);
                params.mMessage = crashreport.ErrorReporter.getAllErrorDetailsFromIntent(activity, activity.getIntent());
                Context context = params.mContext;
                params.mPositiveButtonText = context.getText(R.string.customactivityoncrash_error_activity_error_details_close);
                params.mPositiveButtonListener = null;
                params.mNeutralButtonText = context.getText(R.string.customactivityoncrash_error_activity_error_details_copy);
                params.mNeutralButtonListener = new DialogClickHandler(activity,0);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The message view is looked up only after show(), and its size is changed only
                // when the lookup returns a view.
                TextView textView = (TextView)dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  activity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }        
                break;
            case 1:
                IntroFragment intro = (IntroFragment)this.target;
                String buttonText = intro.buttonText;
                Intrinsics.checkNotNull(buttonText);
                AppHelper.openLink(buttonText);
                break;
            default:
                ScanActivity ctx = (ScanActivity)this.target;
                // The button text picks the action, and "Buka" is tested before "Unggah", so text
                // containing both opens the link.
                if(ctx.bind.actionButton.getText().toString().contains("Buka")){
                    Uri uri = Uri.parse("https://hashcheck.example/?hash="+ctx.bind.txtMd5.getText()+'#'+ctx.bind.txtMd5.getText());
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(shareIntent);

                }else if(ctx.bind.actionButton.getText().toString().contains("Unggah")){
                    // The loading view replaces the button before the upload is launched.
                    ctx.bind.progressBar.setVisibility(View.VISIBLE);
                    ctx.bind.actionButton.setVisibility(View.GONE);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ctx), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchUpload(ctx,null));

                }else{
                    // Any other button text shows a result built from an empty value.
                    final Ref.ObjectRef json = new Ref.ObjectRef();
                    json.element = "";
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ctx), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowResultCoroutine(ctx, json, null));
                }
                break;
        }
    }

}
