/*
 * A coroutine body for a failed upload. It hides the progress bar, makes the action button visible
 * again and posts a long toast with the failure text followed by the status code. create copies
 * the activity and the code into each new instance, and invoke runs the body once and returns
 * Unit.
 */
package app.scan;

import android.view.View;
import android.widget.Toast;

import com.lanrinex.apk.ui.ScanActivity;

import databinding.ScanBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UploadFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any int is accepted and shown as a plain number. For example, 500 makes the toast end with
     * ": 500".
     */
    public final int statusCode;
    public final ScanActivity activity;

    public UploadFailedToast(ScanActivity scanActivity, int i, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        statusCode = i;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new UploadFailedToast(scanActivity, statusCode, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        UploadFailedToast uploadFailedToast = (UploadFailedToast) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        uploadFailedToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            scanBinding.progressBar.setVisibility(View.GONE);
            // bind is checked twice. If the second read is null, the progress bar is already
            // hidden, but the button and toast are skipped and the uninitialized-property
            // exception is thrown.
            ScanBinding actionBinding = scanActivity.bind;
            if (actionBinding != null) {
                actionBinding.actionButton.setVisibility(View.VISIBLE);
                // The toast is built with the application context, not the activity itself.
                Toast.makeText(scanActivity.getApplicationContext(), "Gagal mengunggah Berkas : " + this.statusCode, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("bind");
        throw null;
    }
}
