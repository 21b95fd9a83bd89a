/*
 * Runs a coroutine state machine that calls LaunchUploadKt.launchUpload for activity once and
 * finishes with Unit when that call completes, either at once or after a later resume. create
 * makes a fresh copy bound to the same activity, and invoke runs that copy from its first state.
 */
package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launch block of the upload button: runs launchUpload.
 */
public final class LaunchUpload extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanActivity activity;
    /**
     * The resume point: 0 before launchUpload is called, 1 once it has been started.
     */
    public int label;

    public LaunchUpload(ScanActivity scanActivity, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new LaunchUpload(activity, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((LaunchUpload) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(resumeResult);
                // label is set before the call. If launchUpload suspends and later resumes this
                // continuation, the switch goes to case 1 and does not start the upload a second
                // time.
                label = 1;
                Object result = LaunchUploadKt.launchUpload(activity, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(resumeResult);
                break;
            default:
                // Any label other than 0 or 1 means this instance was resumed without being
                // started through invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
