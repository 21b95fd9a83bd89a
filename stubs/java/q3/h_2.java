// Stand-in for the shrunk name of kotlin's SuspendLambda: create calls a, invoke calls d, after
// wrapping a kotlinx scope or continuation in the shrunk types that the steps cast to.
package q3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import o3.d_2;

public abstract class h_2 extends c_2 implements v3.e_2 {
    public final int arity;

    public h_2(int arity, d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract d_2 a(Object value, d_2 completion);

    public abstract Object d(Object receiver, Object completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) a(scope(value), continuation(completion));
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return d(scope(receiver), continuation((Continuation<?>) completion));
    }

    static Object scope(Object receiver) {
        if (receiver instanceof d4.o_2 || !(receiver instanceof CoroutineScope)) {
            return receiver;
        }
        CoroutineScope scope = (CoroutineScope) receiver;
        return (d4.o_2) scope::getCoroutineContext;
    }

    @SuppressWarnings("unchecked")
    public static d_2 continuation(Continuation<?> completion) {
        if (completion == null || completion instanceof d_2) {
            return (d_2) completion;
        }
        Continuation<Object> inner = (Continuation<Object>) completion;
        return new d_2() {
            @Override
            public CoroutineContext getContext() {
                return inner.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                inner.resumeWith(result);
            }
        };
    }
}
