// Stand-in for AlertDialog (shrunk name d.l_2): e finds a view of the shown dialog.
package d;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class l_2 extends AlertDialog {
    public l_2(Context context) {
        super(context);
    }

    public final View e(int id) {
        return findViewById(id);
    }
}
