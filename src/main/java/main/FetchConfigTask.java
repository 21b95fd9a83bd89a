package main;

import android.widget.Toast;

import androidx.fragment.app.z0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrinex.apk.MainActivity;

import config.AppConfig;

import d4.o_2;
import d4.p_2;

import java.net.URL;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import n3.a_2;
import o3.d_2;
import q3.h_2;
import v3.e_2;

import org.json.JSONObject;

/**
 * Fetches the menu config off the main thread, then back on the main thread caches it, sets
 * AppConfig.data and shows the menu. A failed fetch is told in a toast and stops the spinner.
 */
public final class FetchConfigTask extends h_2 implements e_2 {
    public final MainActivity activity;
    public int label;

    public FetchConfigTask(MainActivity mainActivity, d_2 continuation) {
        super(2, continuation);
        activity = mainActivity;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new FetchConfigTask(activity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((FetchConfigTask) a((o_2) obj, (d_2) obj2)).j(l3.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        if (label == 0) {
            p_2.V(obj);
            label = 1;
            try {
                obj = BuildersKt.withContext(Dispatchers.getIO(), new Fetch(null), this);
            } catch (RuntimeException e) {
                // A fetch that fails before withContext suspends is thrown here, not resumed.
                obj = ResultKt.createFailure(e);
            }
            if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return obj;
            }
        }
        Object result = obj;
        // Queued on the swipe layout behind the spinner start that fetchData queued there, so even
        // a reply that beats the first frame leaves the spinner stopped.
        ((SwipeRefreshLayout) activity.binding.f).post(() -> show(result));
        return l3.h_2.a;
    }

    private void show(Object result) {
        try {
            p_2.V(result);
            String text = (String) result;
            // Parsed before it is cached, so a broken reply never reaches the cache.
            AppConfig.data = new JSONObject(text);
            MenuRefresher.preferences.edit().putString("bela_diri", text).putLong("bela_diri_time", System.currentTimeMillis()).apply();
            activity.loadMainMenu();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Gagal mengambil data.\n" + e.getMessage(), 1).show();
            ((SwipeRefreshLayout) activity.binding.f).setRefreshing(false);
        }
    }

    /** The request itself, on the IO dispatcher. */
    static final class Fetch extends h_2 implements e_2 {
        Fetch(d_2 continuation) {
            super(2, continuation);
        }

        @Override
        public final d_2 a(Object obj, d_2 continuation) {
            return new Fetch(continuation);
        }

        @Override
        public final Object d(Object obj, Object obj2) {
            return ((Fetch) a((o_2) obj, (d_2) obj2)).j(l3.h_2.a);
        }

        @Override
        public final Object j(Object obj) {
            p_2.V(obj);
            double current = Math.ceil(System.currentTimeMillis() / 1000);
            String token = z0_2.m(AppConfig.apiSecret + current).toLowerCase(Locale.ROOT);
            try {
                URL url = new URL(z0_2.j("") + "?menu=1&time=" + current + "&token=" + token);
                return new String(a_2.H(url), c4.a_2.a);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }
}
