package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import d4.o_2;
import d4.p_2;
import databinding.ScanBinding;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;

/**
 * Tells the user the code was not found on the server and that the file check is starting.
 */
public final class ApkNotFoundStatus extends h_2 implements e_2 {
    public final ScanActivity activity;

    public ApkNotFoundStatus(ScanActivity scanActivity, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new ApkNotFoundStatus(scanActivity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ApkNotFoundStatus apkNotFoundStatus = (ApkNotFoundStatus) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        apkNotFoundStatus.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            // A two-line message split by \n. It replaces the previous status text.
            scanBinding.textInfo.setText("Kode APK tidak ditemukan di server.\nMelakukan persiapan pemeriksaan APK");
            return l3.h_2.a;
        }
        // Reached only when the activity has no binding.
        a_2.Q("bind");
        throw null;
    }
}
