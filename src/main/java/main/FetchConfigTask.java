package main;

import android.widget.Toast;

import app.util.AppHelper;

import com.lanrinex.apk.MainActivity;

import config.AppConfig;

import java.net.URL;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

/**
 * Fetches the menu config off the main thread, then back on the main thread caches it, sets
 * AppConfig.data and shows the menu. A failed fetch is told in a toast and stops the spinner.
 */
public final class FetchConfigTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public int label;

    public FetchConfigTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        activity = mainActivity;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new FetchConfigTask(activity, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((FetchConfigTask) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        if (label == 0) {
            ResultKt.throwOnFailure(resumeResult);
            label = 1;
            try {
                resumeResult = BuildersKt.withContext(Dispatchers.getIO(), new Fetch(null), this);
            } catch (RuntimeException e) {
                // A fetch that fails before withContext suspends is thrown here, not resumed.
                resumeResult = ResultKt.createFailure(e);
            }
            if (resumeResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return resumeResult;
            }
        }
        Object result = resumeResult;
        // Queued on the swipe layout behind the spinner start that fetchData queued there, so even
        // a reply that beats the first frame leaves the spinner stopped.
        activity.binding.swipe.post(() -> show(result));
        return Unit.INSTANCE;
    }

    private void show(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            String text = (String) result;
            // Parsed before it is cached, so a broken reply never reaches the cache.
            AppConfig.data = new JSONObject(text);
            MenuRefresher.preferences.edit().putString("bela_diri", text).putLong("bela_diri_time", System.currentTimeMillis()).apply();
            activity.loadMainMenu();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Gagal mengambil data.\n" + e.getMessage(), Toast.LENGTH_LONG).show();
            activity.binding.swipe.setRefreshing(false);
        }
    }

    /** The request itself, on the IO dispatcher. */
    static final class Fetch extends SuspendLambda implements Function2<Object, Object, Object> {
        Fetch(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation create(Object receiver, Continuation continuation) {
            return new Fetch(continuation);
        }

        @Override
        public final Object invoke(Object receiver, Object completion) {
            return ((Fetch) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object resumeResult) {
            ResultKt.throwOnFailure(resumeResult);
            double current = Math.ceil(System.currentTimeMillis() / 1000);
            String token = AppHelper.md5(AppConfig.apiSecret + current).toLowerCase(Locale.ROOT);
            try {
                URL url = new URL(AppHelper.serverUrl("") + "?menu=1&time=" + current + "&token=" + token);
                return new String(TextStreamsKt.readBytes(url), Charsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }
}
