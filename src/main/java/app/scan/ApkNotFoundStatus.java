/*
 * A Kotlin SuspendLambda coroutine body that writes a fixed status message into the scan screen's
 * info text, saying the APK code was not found on the server. create copies the captured activity
 * into a fresh instance for each run, and invoke runs that instance once and returns Unit. The
 * body never suspends, so invokeSuspend finishes in a single pass.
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

public final class ApkNotFoundStatus extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanActivity activity;

    public ApkNotFoundStatus(ScanActivity scanActivity, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new ApkNotFoundStatus(scanActivity, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ApkNotFoundStatus apkNotFoundStatus = (ApkNotFoundStatus) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        apkNotFoundStatus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        ScanActivity scanActivity = activity;
        // bind follows the lateinit pattern. If it is still null, the uninitialized-property
        // exception is thrown instead of writing the text, and the throw null after it is never
        // reached.
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            scanBinding.textInfo.setText("Kode APK tidak ditemukan di server.\nMelakukan persiapan pemeriksaan APK");
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bind");
        throw null;
    }
}
