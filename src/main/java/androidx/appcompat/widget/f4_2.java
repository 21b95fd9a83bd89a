package androidx.appcompat.widget;

import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** MainActivity's view binding. */
public final class f4_2 {
    public final LinearLayoutCompat a;
    public final Button b;
    public final Button c;
    public final Button d;
    public final RecyclerView e;
    public final SwipeRefreshLayout f;
    public final WebView g;

    public f4_2(LinearLayoutCompat root, Button buttonConfig, Button buttonReport, Button buttonScan, RecyclerView recyclerView, SwipeRefreshLayout swipe, WebView webView) {
        a = root;
        b = buttonConfig;
        c = buttonReport;
        d = buttonScan;
        e = recyclerView;
        f = swipe;
        g = webView;
    }
}
