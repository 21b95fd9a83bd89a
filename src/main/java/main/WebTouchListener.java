/*
 * Turns a finger lift on the attached view into a browser intent for a fixed page. It swallows
 * every touch event, so the view underneath never handles a touch itself.
 */
package main;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinex.apk.MainActivity;

/** A tap on the running-text banner opens the support page it names (page_url). */
public final class WebTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final int kind;

    public WebTouchListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift fires, so one tap opens the page once, not once per event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://trakteer.id/sampledev")));
        }
        return true;
    }
}
