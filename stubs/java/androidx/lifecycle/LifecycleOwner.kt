// Stand-in for androidx.lifecycle's lifecycleScope: the scope of the activity (d.o_2), cancelled
// when it is destroyed.
package androidx.lifecycle

import d.o_2
import kotlinx.coroutines.CoroutineScope

val o_2.lifecycleScope: CoroutineScope
    get() = coroutineScope
