/*
 * Holds seven views of the main screen, so callers reach them as fields instead of looking each
 * one up by id. The constructor does no lookup and no checks. It only stores each argument in the
 * field of the same name, so a null argument stays null. The fields are final, so the set of views
 * is fixed for the binding's lifetime.
 */
package databinding;

import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** MainActivity's view binding. */
public final class ActivityMainBinding {
    public final LinearLayoutCompat root;
    public final Button buttonConfig;
    public final Button buttonReport;
    public final Button buttonScan;
    public final RecyclerView mainRecyclerView;
    public final SwipeRefreshLayout swipe;
    public final WebView webView;

    public ActivityMainBinding(LinearLayoutCompat root, Button buttonConfig, Button buttonReport, Button buttonScan, RecyclerView mainRecyclerView, SwipeRefreshLayout swipe, WebView webView) {
        this.root = root;
        this.buttonConfig = buttonConfig;
        this.buttonReport = buttonReport;
        this.buttonScan = buttonScan;
        this.mainRecyclerView = mainRecyclerView;
        this.swipe = swipe;
        this.webView = webView;
    }
}
