/*
 * A coroutine body that advances the scan screen's progress bar by a step held in a shared IntRef.
 * create hands the same activity and holder to each new instance, and invoke runs the body once
 * and returns Unit.
 */
package app.scan;

import android.widget.ProgressBar;

import com.lanrinex.apk.ui.ScanActivity;

import databinding.ScanBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Adds progress.element to the bar's current value. Updates are relative, so they depend on the reset
 * done in ScanStartAction.
 */
public final class ScanProgressStep extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * element is read when the body runs, not when it is created. A change made to the holder
     * before the run is therefore the amount that gets added.
     */
    public final Ref.IntRef progress;
    public final ScanActivity activity;

    public ScanProgressStep(ScanActivity scanActivity, Ref.IntRef intRef, Continuation continuation) {
        super(2, continuation);
        activity = scanActivity;
        progress = intRef;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ScanActivity scanActivity = activity;
        return new ScanProgressStep(scanActivity, progress, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ScanProgressStep scanProgressStep = (ScanProgressStep) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        scanProgressStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        // Any exception, including the uninitialized-bind one thrown below, is printed and
        // swallowed. A failed update then just returns Unit and never propagates to the caller.
        try {
            ScanActivity scanActivity = activity;
            ScanBinding scanBinding = scanActivity.bind;
            if (scanBinding != null) {
                ProgressBar progressBar = scanBinding.progressBar;
                // ProgressBar clamps the new value to its range. With max 1000, progress 990 and a
                // step of 20, the bar shows 1000.
                progressBar.setProgress(progressBar.getProgress() + progress.element);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
