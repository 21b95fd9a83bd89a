package app.scan;

import android.widget.ProgressBar;

import com.lanrinex.apk.ui.ScanActivity;

import d4.o_2;
import d4.p_2;
import databinding.ScanBinding;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;
import w3.m_2;

/**
 * Adds progress.h to the bar's current value. Updates are relative, so they depend on the reset
 * done in ScanStartAction.
 */
public final class ScanProgressStep extends h_2 implements e_2 {
    public final m_2 progress;
    public final ScanActivity activity;

    public ScanProgressStep(ScanActivity scanActivity, m_2 m_2Var, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        progress = m_2Var;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new ScanProgressStep(scanActivity, progress, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ScanProgressStep scanProgressStep = (ScanProgressStep) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        scanProgressStep.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        // Any exception is printed and swallowed, including one from the null-binding path below.
        // A failed progress update therefore never ends the scan.
        try {
            ScanActivity scanActivity = activity;
            ScanBinding scanBinding = scanActivity.bind;
            if (scanBinding != null) {
                ProgressBar progressBar = scanBinding.progressBar;
                progressBar.setProgress(progressBar.getProgress() + progress.h);
                return l3.h_2.a;
            }
            a_2.Q("bind");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return l3.h_2.a;
        }
    }
}
