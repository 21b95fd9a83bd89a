/*
 * A coroutine body that finishes an upload attempt using the server's reply text. It hides the
 * progress bar, shows the action button again unless the reply reports success, and then toasts
 * the reply. create copies the activity and message into each new instance, and invoke runs the
 * body once and returns Unit.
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
import kotlin.text.StringsKt;

public final class UploadResultToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final ScanActivity activity;

    public UploadResultToast(ScanActivity scanActivity, String message, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        this.message = message;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new UploadResultToast(scanActivity, message, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        UploadResultToast uploadResultToast = (UploadResultToast) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        uploadResultToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            scanBinding.progressBar.setVisibility(View.GONE);
            String text = message;
            // Success is detected only by the case-sensitive substring "Sukses". "Upload Sukses"
            // leaves the button hidden, while "sukses" or any other reply makes it visible again.
            if (!StringsKt.contains(text, "Sukses", false)) {
                ScanBinding actionBinding = scanActivity.bind;
                if (actionBinding != null) {
                    actionBinding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
            }
            // The toast is shown on both paths, after the button state is settled. A null bind on
            // the failure path throws before the toast is reached.
            Toast.makeText(scanActivity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bind");
        throw null;
    }
}
