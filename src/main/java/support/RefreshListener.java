/*
 * Connects the swipe layout's pull gesture to MainActivity.fetchData, so each pull starts a new
 * fetch of the menu config.
 */
package support;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrinex.apk.MainActivity;

/** Pull to refresh fetches the menu config again. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchData();
    }
}
