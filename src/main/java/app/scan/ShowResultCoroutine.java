package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import d4.o_2;
import d4.p_2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;
import o3.d_2;
import q3.h_2;
import v3.e_2;
import w3.n_2;

/**
 * Launch block of the send button: runs showResultCoroutine with the value held in json.
 */
public final class ShowResultCoroutine extends h_2 implements e_2 {
    public final ScanActivity activity;
    public final n_2 json;
    public int label;

    public ShowResultCoroutine(ScanActivity scanActivity, n_2 resultHolder, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        json = resultHolder;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new ShowResultCoroutine(activity, json, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ShowResultCoroutine) a((o_2) obj, (d_2) obj2)).j(l3.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        switch (label) {
            case 0:
                p_2.V(obj);
                Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
                result.element = (String) json.h;
                label = 1;
                Object done = ShowResultCoroutineKt.showResultCoroutine(activity, result, this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                p_2.V(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return l3.h_2.a;
    }
}
