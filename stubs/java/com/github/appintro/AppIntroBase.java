// Stand-in for AppIntro's AppIntroBase: one slide shown at a time; the button goes to the next
// slide and, on the last one, is "Selesai" (done) and closes the screen.
package com.github.appintro;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class AppIntroBase extends AppCompatActivity {
    private final ArrayList<Fragment> slides = new ArrayList<>();
    private FrameLayout page;
    private int shown;
    public Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        page = new FrameLayout(this);
        root.addView(page, new LinearLayout.LayoutParams(-1, 0, 1));
        next = new Button(this);
        next.setOnClickListener(v -> goToNextSlide(this));
        root.addView(next);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        show(0);
    }

    public final void addSlide(Fragment slide) {
        slide.onCreate(null);
        slides.add(slide);
    }

    private void show(int index) {
        shown = index;
        page.removeAllViews();
        if (index < slides.size()) {
            page.addView(slides.get(index).onCreateView(getLayoutInflater(), page, null));
        }
        next.setText(index >= slides.size() - 1 ? "Selesai" : "Lanjut");
    }

    /** Next slide, or done after the last. */
    public static void goToNextSlide(AppIntroBase intro) {
        if (intro.shown < intro.slides.size() - 1) {
            intro.show(intro.shown + 1);
        } else {
            intro.finish();
        }
    }
}
