package app.scan;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.lanrinex.apk.ui.ScanActivity;

import java.io.File;

import d4.o_2;
import d4.p_2;
import databinding.ScanBinding;
import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;

/**
 * Resets the progress UI before a file is scanned. The bar switches to byte-based progress for
 * this file.
 */
public final class ScanStartAction extends h_2 implements e_2 {
    public final File file;
    public final ScanActivity activity;

    public ScanStartAction(ScanActivity scanActivity, File file, d_2 continuation) {
        super(2, continuation);
        activity = scanActivity;
        this.file = file;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        ScanActivity scanActivity = activity;
        return new ScanStartAction(scanActivity, file, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ScanStartAction scanStartAction = (ScanStartAction) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        scanStartAction.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            File file = this.file;
            // The text is HTML only so the closing warning can be coloured yellow.
            Spanned spannedFromHtml = Html.fromHtml("Sedang periksa<br>" + file.getName() + "<br><br><font color='yellow'>Jangan Tutup Aplikasi</font><br><br>", 63);
            TextView textView = scanBinding.textInfo;
            textView.setText(spannedFromHtml);
            ScanBinding scanBindingD = scanActivity.bind;
            if (scanBindingD != null) {
                // The bar leaves indeterminate mode and restarts at 0. ScanProgressStep adds to
                // the current value, so this reset must come first.
                scanBindingD.progressBar.setIndeterminate(false);
                ScanBinding scanBindingD2 = scanActivity.bind;
                if (scanBindingD2 != null) {
                    scanBindingD2.progressBar.setProgress(0);
                    ScanBinding scanBindingD3 = scanActivity.bind;
                    if (scanBindingD3 != null) {
                        // The maximum is the file length in bytes. A length above
                        // Integer.MAX_VALUE wraps on the cast, for example 3 GiB (3221225472)
                        // becomes -1073741824.
                        int length = (int)file.length();
                        scanBindingD3.progressBar.setMax(length);
                        return l3.h_2.a;
                    }
                }
            }
        }
        // A null binding at any of the checks above ends here.
        a_2.Q("bind");
        throw null;
    }
}
