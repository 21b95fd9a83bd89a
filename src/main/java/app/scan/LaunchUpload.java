package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import d4.o_2;
import d4.p_2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import o3.d_2;
import q3.h_2;
import v3.e_2;

/**
 * Launch block of the upload button: runs launchUpload.
 */
public final class LaunchUpload extends h_2 implements e_2 {
    public final ScanActivity activity;
    public int label;

    public LaunchUpload(ScanActivity scanActivity, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new LaunchUpload(activity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((LaunchUpload) a((o_2) obj, (d_2) obj2)).j(l3.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        switch (label) {
            case 0:
                p_2.V(obj);
                label = 1;
                Object result = LaunchUploadKt.launchUpload(activity, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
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
