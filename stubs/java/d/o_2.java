// Stand-in for AppCompatActivity (shrunk name d.o_2): a plain Activity that owns the coroutine scope
// that androidx.lifecycle.lifecycleScope gives, and cancels it when destroyed.
package d;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class o_2 extends Activity {
    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(coroutineScope, null);
        super.onDestroy();
    }
}
