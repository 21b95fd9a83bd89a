// Stand-in for the shrunk name of kotlin's ContinuationImpl: invokeSuspend runs the step j.
package q3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import o3.d_2;

public abstract class c_2 extends ContinuationImpl implements d_2 {
    public c_2(d_2 completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return j(result);
    }

    public abstract Object j(Object result);
}
