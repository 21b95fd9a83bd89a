/*
 * Drives the main screen: a web banner, a list of menu entries built from a JSON config cached in
 * preferences, and a button that starts or stops the scan service. onCreate binds the views, loads
 * the cached config into AppConfig.data, shows the menu when the config has "author", and calls
 * fetchData when the config is missing or more than four hours old. The scan button chooses its
 * action from its own label. A stop.txt file in the cache directory and the static
 * Aplikasi.scanIntent are the state shared with the service and with later instances of this
 * activity. A package add/remove receiver lives from onCreate to onDestroy.
 */
package com.lanrinex.apk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.SharedRunnable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.util.AppHelper;

import com.lanrinex.apk.layanan.InstallReceiver;
import com.lanrinex.apk.layanan.ScanService;

import listeners.DialogClickHandler;

import java.io.File;
import java.io.IOException;

import config.AppConfig;

import databinding.ActivityMainBinding;

import dialogs.DialogButtonListener;

import main.FetchConfigTask;
import main.MenuRefresher;
import main.WebClient;
import main.WebTouchListener;

import menus.MenuAdapter;
import menus.MenuItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.ServiceStarter;

import support.NotificationCheck;
import support.NotificationHelper;
import support.RefreshListener;

public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set only in onCreate; onClick and onCreate null-check it, but fetchData and loadMainMenu use
     * it directly, so they must not run before onCreate assigns it.
     */
    public ActivityMainBinding binding;
    /**
     * Created in onCreate; loadMainMenu clears and refills its item list.
     */
    public MenuAdapter adapter;
    /**
     * Kept so that onDestroy unregisters the same instance this activity registered.
     */
    private InstallReceiver installReceiver;
    public static final int requestCode = 0;

    /**
     * Posts a runnable to the swipe layout only when it is not already refreshing, so an ongoing
     * pull-to-refresh is not posted again. It then launches FetchConfigTask in the lifecycle
     * scope, which is cancelled when the activity is destroyed. loadMainMenu is what turns the
     * refreshing state off again.
     */
    public final void fetchData() {
        SwipeRefreshLayout swipe = binding.swipe;
        if (!swipe.isRefreshing()) {
            swipe.post(new SharedRunnable(6, this));
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchConfigTask(this, null));
    }

    /**
     * Shows the prompt at most once while the preferences are kept: the "sudahTanya" flag is
     * written before the dialog appears, so a later call returns without doing anything, even if
     * the user closed the dialog.
     */
    public final void askNotificationPermission() {
        SharedPreferences preferences = MenuRefresher.preferences;
        if (Intrinsics.areEqual(preferences.getBoolean("sudahTanya", false), Boolean.FALSE)) {
            Boolean sudahTanya = true;
            String key = "sudahTanya";
            SharedPreferences.Editor editor = preferences.edit();
            (sudahTanya != null ? editor.putBoolean(key, true) : editor.putBoolean(key, false)).apply();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Badan Pemeriksa APK");
            // Title, message and buttons go straight into the builder's params, which is where the
            // builder's setter methods put them too.
            builder.P.mMessage = "Aplikasi membutuhkan notifikasi untuk memberitahu jika ada aplikasi yang mencurigakan";
            DialogClickHandler dialogClickHandler = new DialogClickHandler(this, 1);
            builder.P.mPositiveButtonText = "Aktifkan Notifikasi";
            builder.P.mPositiveButtonListener = dialogClickHandler;
            DialogButtonListener closeClickListener = new DialogButtonListener(0);
            builder.P.mNegativeButtonText = "Tutup Aja";
            builder.P.mNegativeButtonListener = closeClickListener;
            builder.create().show();
        }
    }

    /**
     * Rebuilds the menu list from the "main_menu" array in AppConfig.data. Every entry must have
     * string fields title, subtitle, sub_menu, image and intent. A missing key, or a missing
     * array, throws a JSONException that the catch turns into a long toast. Entries added before
     * the failure stay in the list. In every case the swipe layout stops refreshing at the end.
     */
    public final void loadMainMenu() {
        SwipeRefreshLayout swipeRefreshLayout;
        try {
            MenuAdapter menuAdapter = adapter;
            Intrinsics.checkNotNull(menuAdapter);
            // Clearing and notifying first means a failure before the first entry leaves an empty
            // list on screen rather than stale items.
            menuAdapter.items.clear();
            menuAdapter.mObservable.notifyChanged();
            JSONArray menuArray = AppConfig.data.getJSONArray("main_menu");
            // length is the last index. An empty array gives -1, so the loop is skipped and the
            // cleared list is shown empty. For example, 3 entries run i from 0 to 2.
            int length = menuArray.length() - 1;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    JSONObject menu = menuArray.getJSONObject(i);
                    MenuAdapter itemAdapter = adapter;
                    Intrinsics.checkNotNull(itemAdapter);
                    String title = menu.getString("title");
                    Intrinsics.checkNotNullExpressionValue(title, "menu.getString(\"title\")");
                    String subtitle = menu.getString("subtitle");
                    Intrinsics.checkNotNullExpressionValue(subtitle, "menu.getString(\"subtitle\")");
                    String subMenu = menu.getString("sub_menu");
                    Intrinsics.checkNotNullExpressionValue(subMenu, "menu.getString(\"sub_menu\")");
                    String image = menu.getString("image");
                    Intrinsics.checkNotNullExpressionValue(image, "menu.getString(\"image\")");
                    String intent = menu.getString("intent");
                    Intrinsics.checkNotNullExpressionValue(intent, "menu.getString(\"intent\")");
                    MenuItem item = new MenuItem(title, subtitle, subMenu, image, intent);
                    itemAdapter.items.add(item);
                    // Notifies after each add, so 3 entries cause 3 full-list notifications on top
                    // of the one after the clear.
                    itemAdapter.mObservable.notifyChanged();
                    // Stops after the last index has been processed; for 3 entries, length is 2,
                    // so the break happens once i reaches 2.
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The toast uses the context from the app-wide provider instead of this activity.
            AppHelper provider = Aplikasi.contextProvider;
            Context appContext = provider.getContext();
            StringBuilder sb = new StringBuilder("Gagal memproses data.\n");
            sb.append(e.getMessage());
            Toast.makeText(appContext, sb.toString(), Toast.LENGTH_LONG).show();
        }
        // Runs after success and after a caught failure, so the refresh spinner never stays on
        // after this method.
        swipeRefreshLayout = this.binding.swipe;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onClick(View v) {
        ActivityMainBinding clickBind = this.binding;
        if (clickBind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        if (!v.equals(clickBind.buttonScan)) {
            return;
        }
        ActivityMainBinding textBind = this.binding;
        if (textBind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        CharSequence text = textBind.buttonScan.getText();
        Intrinsics.checkNotNullExpressionValue(text, "bind.buttonScan.text");
        // The last argument turns off case folding, so the match is case-sensitive.
        if (StringsKt.contains(text, "Hentikan", false)) {
            // The scan service stops when this file exists
            try {
                // If the file already exists, createNewFile returns false, and the stop marker is
                // still in place. An IOException leaves onClick as an unchecked throw through
                // rethrow.
                new File(getCacheDir(), "stop.txt").createNewFile();
            } catch (IOException e) {
                throw rethrow(e);
            }
            ActivityMainBinding stopBind = this.binding;
            if (stopBind == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bind");
                throw null;
            }
            // Resetting the label and clearing scanIntent means a recreated activity also shows
            // the start label.
            stopBind.buttonScan.setText("Periksa Semua Aplikasi");
            Aplikasi.scanIntent = null;
            return;
        }
        AppHelper provider = Aplikasi.contextProvider;
        // Stored before the start checks; the branch below that starts nothing clears it again.
        Aplikasi.scanIntent = new Intent(this, ScanService.class);
        // On API 26 and above, the service is started in the foreground without checking whether
        // notifications are enabled.
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityMainBinding startBind = this.binding;
            if (startBind == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bind");
                throw null;
            }
            startBind.buttonScan.setText("Hentikan Pemeriksaan");
            // A stop.txt left by an earlier stop would end the new scan, so it is deleted before
            // the service starts.
            File file = new File(getCacheDir(), "stop.txt");
            if (file.exists()) {
                new File(getCacheDir(), "stop.txt").delete();
            }
            ServiceStarter.startForeground(this, Aplikasi.scanIntent);
            return;
        }
        // Below API 26, a plain startService is used, and only when notifications are enabled for
        // the app.
        NotificationHelper helper = new NotificationHelper(this);
        if (NotificationCheck.isEnabled(helper.manager)) {
            File file2 = new File(getCacheDir(), "stop.txt");
            if (file2.exists()) {
                new File(getCacheDir(), "stop.txt").delete();
            }
            clickBind.buttonScan.setText("Hentikan Pemeriksaan");
            startService(Aplikasi.scanIntent);
            return;
        }
        // No service starts, so no scan is marked as running.
        Aplikasi.scanIntent = null;
        askNotificationPermission();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_main, null, false);
        int i = R.id.buttonConfig;
        Button configButton = (Button) ViewBindings.findChildViewById(inflate, R.id.buttonConfig);
        if (configButton != null) {
            i = R.id.buttonReport;
            Button reportButton = (Button) ViewBindings.findChildViewById(inflate, R.id.buttonReport);
            if (reportButton != null) {
                i = R.id.buttonScan;
                Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.buttonScan);
                if (button != null) {
                    i = R.id.main_recycler_view;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.main_recycler_view);
                    if (recyclerView2 != null) {
                        i = R.id.swipe;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe);
                        if (swipeRefreshLayout != null) {
                            i = R.id.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.webView);
                            if (webView != null) {
                                // The binding is assigned before setContentView, and every later
                                // step reads views through it.
                                this.binding = new ActivityMainBinding((LinearLayoutCompat) inflate, configButton, reportButton, button, recyclerView2, swipeRefreshLayout, webView);
                                setContentView(inflate);

                                ActivityMainBinding clientBind = this.binding;
                                if (clientBind == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                }
                                WebView webView2 = clientBind.webView;
                                webView2.setWebViewClient(new WebClient(0));

                                ActivityMainBinding urlBind = this.binding;
                                if (urlBind == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                }
                                WebView webView3 = urlBind.webView;
                                webView3.loadUrl("https://stream.trakteer.id/running-text-default.html?rt_count=5&rt_speed=slow&rt_1_clr1=rgba%2813%2C+32%2C+60%2C+1%29&rt_1_clr2=rgba%28255%2C+200%2C+73%2C+1%29&rt_1_clr3=rgba%28255%2C+200%2C+73%2C+1%29&rt_septype=image&rt_showsuppmsg=false&creator_name=sampledev&page_url=trakteer.id%2Fsampledev&mod=3&key=YOUR_TRAKTEER_STREAM_KEY&hash=YOUR_TRAKTEER_STREAM_HASH&timestamp=1699954088");

                                ActivityMainBinding settingsBind = this.binding;
                                if (settingsBind == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                }
                                // JavaScript is turned on for the banner page after the load call
                                // has been issued.
                                settingsBind.webView.getSettings().setJavaScriptEnabled(true);
                                ActivityMainBinding touchBind = this.binding;
                                if (touchBind == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                }
                                touchBind.webView.setOnTouchListener(new WebTouchListener(this, 0));

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                                this.adapter = new MenuAdapter();
                                RecyclerView recyclerView3 = findViewById(R.id.main_recycler_view);
                                // Tells the RecyclerView that changes to the adapter's content do
                                // not change its own size, so it skips a new layout pass of its
                                // own when items change.
                                recyclerView3.setHasFixedSize(true);
                                recyclerView3.setLayoutManager(linearLayoutManager);
                                recyclerView3.setAdapter(adapter);

                                ActivityMainBinding refreshBind = this.binding;
                                if (refreshBind == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                }
                                refreshBind.swipe.setOnRefreshListener(new RefreshListener(this));

                                SharedPreferences preferences = MenuRefresher.preferences;
                                try {
                                    // With no stored config, the default "{}" parses to an empty
                                    // object, which has no "author", so the else branch fetches.
                                    // Stored text that is not valid JSON makes the JSONException
                                    // leave onCreate unchecked.
                                    AppConfig.data = new JSONObject(preferences.getString("bela_diri", "{}"));
                                } catch (JSONException e) {
                                    throw rethrow(e);
                                }
                                if (AppConfig.data.has("author")) {
                                    loadMainMenu();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // A missing timestamp reads as 0, so it always counts as
                                    // stale. For example, stored 1,000,000 and now 15,400,001 give
                                    // a difference of 14,400,001, which is above 14,400,000, so
                                    // the cached menu is shown first and then refreshed.
                                    Long l = preferences.getLong("bela_diri_time", 0L);
                                    Intrinsics.checkNotNull(l);
                                    // Refresh the cached data when it is older than four hours
                                    if (currentTimeMillis - l > 14400000) {
                                        fetchData();
                                    }
                                } else {
                                    fetchData();
                                }

                                // A scan started by an earlier instance of this activity leaves
                                // scanIntent set, so the stop label is restored here.
                                if (Aplikasi.scanIntent != null) {
                                    ActivityMainBinding runningBind = this.binding;
                                    if (runningBind == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                                        throw null;
                                    }
                                    runningBind.buttonScan.setText("Hentikan Pemeriksaan");
                                }

                                ActivityMainBinding listenerBind = this.binding;
                                if (listenerBind == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                }
                                // The listener is attached after the label has been restored, so
                                // the first click sees the correct state.
                                listenerBind.buttonScan.setOnClickListener(this);

                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                                // Package add and remove broadcasts carry a package: data URI, and
                                // without this scheme the filter would not match them.
                                intentFilter.addDataScheme("package");
                                // Each onCreate registers its own receiver, and onDestroy
                                // unregisters it.
                                installReceiver = new InstallReceiver();
                                registerReceiver(installReceiver, intentFilter);

                                NotificationHelper helper = new NotificationHelper(this);
                                // When notifications are enabled, only a log line is written;
                                // otherwise the one-time prompt is offered.
                                if (NotificationCheck.isEnabled(helper.manager)) {
                                    Log.d("BPK", "Notofikasi Hidup");
                                } else {
                                    Log.d("BPK", "Notofikasi mati");
                                    askNotificationPermission();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested view lookups returned null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate.
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
