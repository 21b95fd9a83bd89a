package config;

import org.json.JSONObject;

/** The secret hashed with the time into each request's token, and the cached menu config. */
public final class AppConfig {
    public static final String apiSecret = System.getProperty("bapak.secret", "bapak-secret");
    public static JSONObject data;
}
