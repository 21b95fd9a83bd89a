package app.scan;

import android.app.Dialog;

import com.lanrinex.apk.ui.ScanActivity;

import d.g_2;
import d.k_2;
import d4.o_2;
import d4.p_2;
import dialogs.DialogButtonListener;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;
import w3.n_2;

/**
 * Shows the server reply in a modal dialog with a single OK button.
 */
public final class ApkReportDialog extends h_2 implements e_2 {
    public final ScanActivity activity;
    public final n_2 report;

    public ApkReportDialog(ScanActivity scanActivity, n_2 resultHolder, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        report = resultHolder;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new ApkReportDialog(scanActivity, report, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ApkReportDialog apkReportDialog = (ApkReportDialog) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        // Unlike the sibling steps, this returns the result of j, which is the shown dialog.
        return apkReportDialog.j(h_2Var);
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        ScanActivity scanActivity = activity;
        k_2 alertBuilderFactory = new k_2(scanActivity);
        alertBuilderFactory.d("Badan Pemeriksa APK");
        // Drops the first six characters of the reply, for example "ABCDEFtext" becomes "text". A
        // reply shorter than six characters throws StringIndexOutOfBoundsException.
        String s = ((String) report.h).substring(6);
        a_2.i(s, "this as java.lang.String).substring(startIndex)");
        g_2 alertBuilder = (g_2) alertBuilderFactory.i;
        alertBuilder.f = s;
        DialogButtonListener listener = new DialogButtonListener(2);
        g_2 alertBuilder2 = (g_2) alertBuilderFactory.i;
        alertBuilder2.g = "OK";
        alertBuilder2.h = listener;
        Dialog dialog = alertBuilderFactory.a();
        dialog.show();
        // The dialog is shown before being returned, so callers get a visible instance.
        return dialog;
    }
}
