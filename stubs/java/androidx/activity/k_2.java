// Stand-in for androidx ComponentDialog (shrunk androidx.activity.k_2): a runs the plain back press.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class k_2 extends Dialog {
    public k_2(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    public static void a(k_2 dialog) {
        dialog.onBackPressed();
    }
}
