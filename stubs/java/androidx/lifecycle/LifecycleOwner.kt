// Stand-in for androidx.lifecycle's lifecycleScope: the scope of the activity (AppCompatActivity),
// cancelled when it is destroyed.
package androidx.lifecycle

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

val AppCompatActivity.lifecycleScope: CoroutineScope
    get() = coroutineScope
