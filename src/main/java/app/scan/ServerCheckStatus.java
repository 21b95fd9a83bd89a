/*
 * A coroutine body that runs once per invoke and returns Unit. create shares both the activity and
 * the result holder with each new instance, so the text shown is the holder's value when the body
 * runs, not when it was created.
 */
package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import databinding.ScanBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shows the code held in result.element, then says the code is being checked on the server.
 */
public final class ServerCheckStatus extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanActivity activity;
    /**
     * The holder is shared with the code that fills it, and this class only reads element.
     */
    public final Ref.ObjectRef result;

    public ServerCheckStatus(ScanActivity scanActivity, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        result = resultHolder;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new ServerCheckStatus(scanActivity, result, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ServerCheckStatus serverCheckStatus = (ServerCheckStatus) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        serverCheckStatus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            // result.element must hold a CharSequence or this cast throws. A null value shows as empty
            // text.
            scanBinding.txtMd5.setText((CharSequence) result.element);
            // bind is read again before the second write. If this read is null, the code has
            // already been written but the info text stays unchanged and the
            // uninitialized-property exception is thrown.
            ScanBinding actionBinding = scanActivity.bind;
            if (actionBinding != null) {
                actionBinding.textInfo.setText("Memeriksa kode APK di server BAPAK");
                return Unit.INSTANCE;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("bind");
        throw null;
    }
}
