package app.scan;

import android.widget.Toast;

import com.lanrinex.apk.Aplikasi;

import d4.o_2;
import d4.p_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;

/**
 * Needs no activity. The context comes from Aplikasi.contextProvider, so the error toast does not
 * depend on the scan screen.
 */
public final class SendErrorToast extends h_2 implements e_2 {
    public final Exception error;

    public SendErrorToast(Exception exc, d_2 continuation) {
        super(2, continuation);
        error = exc;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new SendErrorToast(error, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        SendErrorToast sendErrorToast = (SendErrorToast) a((o_2) obj, (d_2) obj2);
        l3.h_2 h_2Var = l3.h_2.a;
        sendErrorToast.j(h_2Var);
        return h_2Var;
    }

    @Override
    public final Object j(Object obj) {
        p_2.V(obj);
        // A null exception message is appended as the text "null".
        Toast.makeText(Aplikasi.contextProvider.g(), "Gagal mengirim data ke server.\n" + error.getMessage(), 1).show();
        return l3.h_2.a;
    }
}
