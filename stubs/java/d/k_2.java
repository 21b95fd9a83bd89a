// Stand-in for AlertDialog.Builder (shrunk name d.k_2): d sets the title, a builds the dialog.
package d;

import android.content.Context;
import android.content.DialogInterface;

public final class k_2 {
    public final Object i;

    public k_2(Context context) {
        i = new g_2(context);
    }

    public final void d(CharSequence title) {
        ((g_2) i).d = title;
    }

    public final l_2 a() {
        g_2 params = (g_2) i;
        l_2 dialog = new l_2(params.a);
        dialog.setTitle(params.d);
        dialog.setMessage(params.f);
        if (params.g != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.g, params.h);
        }
        if (params.i != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.i, params.j);
        }
        if (params.k != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.k, params.l);
        }
        return dialog;
    }
}
