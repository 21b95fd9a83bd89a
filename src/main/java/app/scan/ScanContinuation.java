package app.scan;

import com.lanrinex.apk.ui.ScanActivity;

import java.io.File;

import o3.d_2;
import q3.c_2;
import w3.m_2;

/**
 * Keeps the state of a suspended scanFile call so the call can be resumed.
 */
public final class ScanContinuation extends c_2 {
    public Object state;
    public m_2 progressStep;
    public File file;
    public ScanActivity scanActivity;
    public String path;
    public int step;
    public final ScanActivity activity;
    public int count;
    public Object result;
    public Object scratch;
    public int label;

    public ScanContinuation(ScanActivity scanActivity, d_2 continuation) {
        super(continuation);
        activity = scanActivity;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended scan.
        this.label |= Integer.MIN_VALUE;
        // On resumption the state comes from this object, which is why the arguments are null.
        return activity.scanFile(null, null, this);
    }
}
