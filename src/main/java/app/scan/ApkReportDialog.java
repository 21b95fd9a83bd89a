/*
 * A coroutine body that builds and shows an alert dialog on the scan activity, using the text in
 * the shared report holder as the message. create passes the same activity and holder to each new
 * instance, so the holder must already contain a String when the body runs. Unlike the other
 * bodies in this package, invoke returns whatever invokeSuspend returns, which here is the shown
 * Dialog rather than Unit.
 */
package app.scan;

import android.app.Dialog;

import com.lanrinex.apk.ui.ScanActivity;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import dialogs.DialogButtonListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ApkReportDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanActivity activity;
    public final Ref.ObjectRef report;

    public ApkReportDialog(ScanActivity scanActivity, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        report = resultHolder;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new ApkReportDialog(scanActivity, report, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ApkReportDialog apkReportDialog = (ApkReportDialog) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return apkReportDialog.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        ScanActivity scanActivity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(scanActivity);
        builder.setTitle("Badan Pemeriksa APK");
        // Drops the first six characters of the report, so "ABCDEFreport text" shows as "report
        // text". A report shorter than six characters throws StringIndexOutOfBoundsException, and
        // a non-String element throws ClassCastException.
        String s = ((String) report.element).substring(6);
        Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).substring(startIndex)");
        // The message and the OK button are written straight into the builder's AlertParams
        // instead of through setters. The DialogButtonListener built with 2 is attached as the OK
        // button's listener.
        AlertController.AlertParams params = builder.P;
        params.mMessage = s;
        DialogButtonListener listener = new DialogButtonListener(2);
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = listener;
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
