package app.scan;

import android.widget.Toast;

import com.lanrinex.apk.ui.ScanActivity;

import d4.o_2;
import d4.p_2;
import databinding.ScanBinding;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;

/**
 * Shows a failed upload. The bar is hidden, retry is offered, and the numeric status code is shown
 * to the user.
 */
public final class UploadFailedToast extends h_2 implements e_2 {
    public final int statusCode;
    public final ScanActivity activity;

    public UploadFailedToast(ScanActivity scanActivity, int i, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        statusCode = i;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new UploadFailedToast(scanActivity, statusCode, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        UploadFailedToast uploadFailedToast = (UploadFailedToast) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        uploadFailedToast.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            // The bar is hidden first so it and the retry button are never visible together.
            scanBinding.progressBar.setVisibility(8);
            ScanBinding scanBindingD = scanActivity.bind;
            if (scanBindingD != null) {
                scanBindingD.actionButton.setVisibility(0);
                // Duration 1 is Toast.LENGTH_LONG. The raw status code is appended so the user can
                // report it.
                Toast.makeText(scanActivity.getApplicationContext(), "Gagal mengunggah Berkas : " + this.statusCode, 1).show();
                return l3.h_2.a;
            }
        }
        a_2.Q("bind");
        throw null;
    }
}
