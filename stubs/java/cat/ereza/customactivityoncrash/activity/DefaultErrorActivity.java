// Stand-in for CustomActivityOnCrash's DefaultErrorActivity: the crash image and an error details button.
package cat.ereza.customactivityoncrash.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.lanrinex.apk.R;

import crashreport.ErrorReporter;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ClickHandler;

public final class DefaultErrorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customactivityoncrash_default_error_activity);
        if (ErrorReporter.config.errorDrawable != null) {
            ((ImageView) findViewById(R.id.crash_image)).setImageResource(ErrorReporter.config.errorDrawable);
        }
        // Unlike the library's screen, no restart or close button is wired here.
        findViewById(R.id.crash_details).setOnClickListener(new ClickHandler(0, this));
    }
}
