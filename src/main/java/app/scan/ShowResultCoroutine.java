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
    public final Ref.ObjectRef json;
    public int label;

    public ShowResultCoroutine(ScanActivity scanActivity, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        json = resultHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowResultCoroutine(activity, json, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowResultCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
                result.element = (String) json.element;
                label = 1;
                Object done = ShowResultCoroutineKt.showResultCoroutine(activity, result, this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
