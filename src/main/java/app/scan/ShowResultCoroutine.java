/*
 * Runs a coroutine state machine that passes activity and the String held in json to
 * ShowResultCoroutineKt.showResultCoroutine once, and finishes with Unit when that call completes.
 * create builds a fresh copy that shares the same json holder. invoke runs that copy from its
 * first state. json is read only when the first state runs, not when the block is built, so a
 * change made to the holder before then is seen.
 */
package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Launch block of the send button: runs showResultCoroutine with the value held in json.
 */
public final class ShowResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanActivity activity;
    /**
     * The caller's holder. Its element is cast to String, so it must hold a String or null, or the
     * first state throws ClassCastException.
     */
    public final Ref.ObjectRef json;
    public int label;

    public ShowResultCoroutine(ScanActivity scanActivity, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        json = resultHolder;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new ShowResultCoroutine(activity, json, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ShowResultCoroutine) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(resumeResult);
                // showResultCoroutine gets a new holder, so anything it assigns to the element
                // does not reach the caller's json.
                Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
                result.element = (String) json.element;
                // Set before the call, so a resume after a suspension lands in case 1 and does not
                // call showResultCoroutine again.
                label = 1;
                Object done = ShowResultCoroutineKt.showResultCoroutine(activity, result, this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(resumeResult);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
