package app.scan;

import android.widget.Toast;

import com.lanrinex.apk.ui.ScanActivity;

import c4.l_2;
import d4.o_2;
import d4.p_2;
import databinding.ScanBinding;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;

/**
 * Ends an upload by showing the server message. Retry is offered only when the message fails the
 * "Sukses" check.
 */
public final class UploadResultToast extends h_2 implements e_2 {
    public final String message;
    public final ScanActivity activity;

    public UploadResultToast(ScanActivity scanActivity, String str, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        message = str;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new UploadResultToast(scanActivity, message, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        UploadResultToast uploadResultToast = (UploadResultToast) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        uploadResultToast.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            // The bar is hidden for every outcome, success or not.
            scanBinding.progressBar.setVisibility(8);
            String str = message;
            if (!l_2.U(str, "Sukses")) {
                ScanBinding scanBindingD = scanActivity.bind;
                if (scanBindingD != null) {
                    scanBindingD.actionButton.setVisibility(0);
                } else {
                    a_2.Q("bind");
                    throw null;
                }
            }
            // The message is shown unchanged whatever its content, using the long duration.
            Toast.makeText(scanActivity.getApplicationContext(), str, 1).show();
            return l3.h_2.a;
        }
        a_2.Q("bind");
        throw null;
    }
}
