package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrinex.apk.Aplikasi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's helper: the application context, md5 sums, the server address, folder removal,
 * what the scan looks for in cleaned text, and opening a link.
 */
public final class AppHelper {
    /** Telegram bot token: the bot id, a colon, then 35 token characters. */
    private static final Pattern BOT_TOKEN = Pattern.compile("[0-9]{8,10}:[a-zA-Z0-9_-]{35}");
    /** Indonesian mobile number, with 0 or country code 62 before the 8; the + is cleaned away. */
    private static final Pattern PHONE = Pattern.compile("(?<![0-9])(?:62|0)8[1-9][0-9]{6,10}(?![0-9])");

    public final int kind;
    public final int flags;

    public AppHelper(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public final Context getContext() {
        return Aplikasi.context;
    }

    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] digest) {
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * The server address. The argument is the address as the build hides it; it is not decoded:
     * the system property bapak.server names the server, this machine's by default.
     */
    public static String serverUrl(String hidden) {
        return System.getProperty("bapak.server", "http://localhost:8765/api.php");
    }

    public static void deleteTree(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        dir.delete();
    }

    /** The first bot token in cleaned text, "" when there is none. */
    public static String findBotToken(String text) {
        Matcher matcher = BOT_TOKEN.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** The phone numbers in cleaned text, space separated, "" when there is none. */
    public static String findPhoneNumbers(String text) {
        StringBuilder found = new StringBuilder();
        Matcher matcher = PHONE.matcher(text);
        while (matcher.find()) {
            found.append(found.length() > 0 ? " " : "").append(matcher.group());
        }
        return found.toString();
    }

    public static void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Aplikasi.context.startActivity(intent);
    }
}
