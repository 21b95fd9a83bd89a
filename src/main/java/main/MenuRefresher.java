package main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanrinex.apk.Aplikasi;

/** The app's preferences: the cached menu config and whether the notification prompt was shown. */
public final class MenuRefresher {
    public static SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Aplikasi.context);
}
