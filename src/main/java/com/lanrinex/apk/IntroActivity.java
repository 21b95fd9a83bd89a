/*
 * Turns the JSON array in the sub_menu extra into intro slides, one IntroFragment per object, in
 * array order. Each slide gets the object's title, image, description and link as param1 to
 * param4. Malformed JSON ends onCreate with an IllegalArgumentException.
 */
package com.lanrinex.apk;

import android.os.Bundle;

import app.scan.IntroFragment;

import com.github.appintro.AppIntroBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A menu entry's pages (extra sub_menu, a JSON array) as intro slides. */
public final class IntroActivity extends AppIntroBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONArray pages = new JSONArray(getIntent().getStringExtra("sub_menu"));
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                Bundle arguments = new Bundle();
                // With a null fallback, a missing title, image or description arrives as null. A
                // missing link arrives as "".
                arguments.putString("param1", page.optString("title", null));
                arguments.putString("param2", page.optString("image", null));
                arguments.putString("param3", page.optString("description", null));
                arguments.putString("param4", page.optString("link"));
                IntroFragment slide = new IntroFragment();
                slide.setArguments(arguments);
                addSlide(slide);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
