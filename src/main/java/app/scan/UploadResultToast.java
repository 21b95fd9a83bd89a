package app.scan;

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

/**
 * Ends an upload by showing the server message. Retry is offered only when the message fails the
 * "Sukses" check.
 */
public final class UploadResultToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final ScanActivity activity;

    public UploadResultToast(ScanActivity scanActivity, String str, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new UploadResultToast(scanActivity, message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadResultToast uploadResultToast = (UploadResultToast) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        uploadResultToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            // The bar is hidden for every outcome, success or not.
            scanBinding.progressBar.setVisibility(8);
            String str = message;
            if (!StringsKt.contains(str, "Sukses", false)) {
                ScanBinding scanBindingD = scanActivity.bind;
                if (scanBindingD != null) {
                    scanBindingD.actionButton.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
            }
            // The message is shown unchanged whatever its content, using the long duration.
            Toast.makeText(scanActivity.getApplicationContext(), str, 1).show();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bind");
        throw null;
    }
}
