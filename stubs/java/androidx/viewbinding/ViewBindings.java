// Stand-in for androidx.viewbinding's ViewBindings: the child view lookup that view binding code uses.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
