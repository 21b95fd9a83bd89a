// Stand-in for AlertController.AlertParams (shrunk name d.g_2): what the dialog builder shows.
package d;

import android.content.Context;
import android.content.DialogInterface;

public final class g_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;

    public g_2(Context context) {
        a = context;
    }
}
