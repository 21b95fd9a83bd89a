/*
 * Builds one HTML string from the JSON array in hasil.json and shows it in hasil_text. Each entry
 * adds its name, package, pesan and ijin, and a fixed message appears when no HTML was built.
 */
package com.lanrinex.apk.layanan;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lanrinex.apk.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inflates activity_hasil_scan and lists the flagged apps that the full scan wrote to hasil.json.
 */
public final class HasilScanActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hasil_scan);
    String html = "";
    try {
        // A missing or unreadable file, or text that is not a JSON array, throws and leaves html
        // empty.
        JSONArray apps = new JSONArray(new String(TextStreamsKt.readBytes(new File(getFilesDir(), "hasil.json").toURI().toURL()), Charsets.UTF_8));
        for (int n = 0; n < apps.length(); n++) {
            JSONObject app = apps.getJSONObject(n);
            // getString throws on a missing name or package and ends the loop, but entries already
            // added stay. optString gives "" for an absent pesan or ijin.
            html += "<b>" + app.getString("name") + "</b><br>" + app.getString("package") + "<br>" + app.optString("pesan") + "<br>" + app.optString("ijin") + "<br><br>";
        }
    } catch (Exception e) {
        // No result file yet: nothing was flagged.
    }
    ((TextView) findViewById(R.id.hasil_text)).setText(html.isEmpty() ? "Tidak ada aplikasi yang dicurigai" : Html.fromHtml(html, 0));
    }
}
