package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import d4.o_2;
import d4.p_2;
import databinding.ScanBinding;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;
import w3.n_2;

/**
 * Shows the code held in result.h, then says the code is being checked on the server.
 */
public final class ServerCheckStatus extends h_2 implements e_2 {
    public final ScanActivity activity;
    public final n_2 result;

    public ServerCheckStatus(ScanActivity scanActivity, n_2 resultHolder, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        result = resultHolder;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new ServerCheckStatus(scanActivity, result, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ServerCheckStatus serverCheckStatus = (ServerCheckStatus) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        serverCheckStatus.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            // result.h must hold a CharSequence or this cast throws. A null value shows as empty
            // text.
            scanBinding.txtMd5.setText((CharSequence) result.h);
            ScanBinding scanBindingD = scanActivity.bind;
            if (scanBindingD != null) {
                // The status line replaces any earlier text, so it must follow whatever set the
                // previous status.
                scanBindingD.textInfo.setText("Memeriksa kode APK di server BAPAK");
                return l3.h_2.a;
            }
        }
        a_2.Q("bind");
        throw null;
    }
}
