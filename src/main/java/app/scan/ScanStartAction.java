/*
 * A coroutine body that prepares the scan screen for a new file. It shows the file name with a
 * notice not to close the app, switches the progress bar to determinate, resets it to zero and
 * sets its maximum to the file's size in bytes. bind is read afresh before each step, and a null
 * read at any point throws the uninitialized-property exception. The relative updates in
 * ScanProgressStep count up from this reset.
 */
package app.scan;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.lanrinex.apk.ui.ScanActivity;

import java.io.File;

import databinding.ScanBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScanStartAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ScanActivity activity;

    public ScanStartAction(ScanActivity scanActivity, File file, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        this.file = file;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new ScanStartAction(scanActivity, file, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ScanStartAction scanStartAction = (ScanStartAction) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        scanStartAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        ScanActivity scanActivity = activity;
        ScanBinding scanBinding = scanActivity.bind;
        if (scanBinding != null) {
            File file = this.file;
            // 63 is the value of Html.FROM_HTML_MODE_COMPACT, which renders the br and font tags.
            // The file name is inserted as raw text, so any markup characters in it are parsed as
            // HTML too.
            Spanned spannedFromHtml = Html.fromHtml("Sedang periksa<br>" + file.getName() + "<br><br><font color='yellow'>Jangan Tutup Aplikasi</font><br><br>", 63);
            TextView textView = scanBinding.textInfo;
            textView.setText(spannedFromHtml);
            ScanBinding actionBinding = scanActivity.bind;
            if (actionBinding != null) {
                actionBinding.progressBar.setIndeterminate(false);
                ScanBinding scanBindingD2 = scanActivity.bind;
                if (scanBindingD2 != null) {
                    scanBindingD2.progressBar.setProgress(0);
                    ScanBinding scanBindingD3 = scanActivity.bind;
                    if (scanBindingD3 != null) {
                        // The long size is narrowed to int, so only its low 32 bits survive. A
                        // 5,000,000-byte file gives a maximum of 5,000,000, while a
                        // 3,000,000,000-byte file wraps to -1,294,967,296.
                        int length = (int)file.length();
                        scanBindingD3.progressBar.setMax(length);
                        return Unit.INSTANCE;
                    }
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("bind");
        throw null;
    }
}
