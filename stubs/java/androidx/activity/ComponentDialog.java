// Stand-in for androidx ComponentDialog: superOnBackPressed runs the plain back press.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class ComponentDialog extends Dialog {
    public ComponentDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    public static void superOnBackPressed(ComponentDialog dialog) {
        dialog.onBackPressed();
    }
}
