// Stand-in for Material's ClearTextEndIconDelegate (shrunk t2.l_2): c is the end icon view.
package t2;

import android.view.View;

public class l_2 {
    public final View c;

    public l_2(View c) {
        this.c = c;
    }
}
