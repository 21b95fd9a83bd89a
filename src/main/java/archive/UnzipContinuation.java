package archive;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnzipContinuation extends ContinuationImpl {
    public Object input;
    public int state;
    public final ZipExtractor owner;

    public UnzipContinuation(ZipExtractor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, sets the sign bit of state, then calls unzip again with this
     * object.
     */
    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.input = resumeResult;
        this.state |= Integer.MIN_VALUE;
        return this.owner.unzip(null, this);
    }
}
