// Stand-in for AppCompatActivity: a plain Activity that owns the coroutine scope that
// androidx.lifecycle.lifecycleScope gives, and cancels it when destroyed.
package androidx.appcompat.app;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class AppCompatActivity extends Activity {
    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(coroutineScope, null);
        super.onDestroy();
    }
}
