/*
 * Holds the saved locals and resume label of a suspended ScanActivity.scanFile call, so the scan
 * can continue after an awaited step. When that step completes, invokeSuspend stores its result
 * and calls scanFile again, passing this object so the saved fields are available to it.
 */
package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ScanContinuation extends ContinuationImpl {
    public Object state;
    public Ref.IntRef progressStep;
    public File file;
    public ScanActivity scanActivity;
    public String path;
    public int step;
    public final ScanActivity activity;
    public int count;
    public Object result;
    public Object scratch;
    public int label;

    public ScanContinuation(ScanActivity scanActivity, Continuation continuation) {
        super(continuation);
        activity = scanActivity;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.result = resumeResult;
        // Marks the call as a resumption of the suspended scan.
        this.label |= Integer.MIN_VALUE;
        return activity.scanFile(null, null, this);
    }
}
