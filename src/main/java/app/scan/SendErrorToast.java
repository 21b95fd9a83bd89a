/*
 * A coroutine body that shows a long toast saying that sending data to the server failed, followed
 * by the captured exception's message. It takes its context from Aplikasi.contextProvider, so it
 * needs no screen reference. create copies the exception into each new instance, and invoke runs
 * the body once.
 */
package app.scan;

import android.widget.Toast;

import com.lanrinex.apk.Aplikasi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SendErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;

    public SendErrorToast(Exception exc, Continuation continuation) {
        super(2, continuation);
        error = exc;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new SendErrorToast(error, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SendErrorToast sendErrorToast = (SendErrorToast) create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        sendErrorToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        // When the exception has no message, getMessage returns null and string concatenation
        // appends the text "null".
        Toast.makeText(Aplikasi.contextProvider.getContext(), "Gagal mengirim data ke server.\n" + error.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
