/*
 * Runs extractApk on the cache "temp" directory with the scope taken from the holder, then sets
 * the progress bar to indeterminate once that call returns.
 */
package app.scan

import com.lanrinex.apk.ui.ScanActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun ScanActivity.showScanProgress(coroutineScope: Ref.ObjectRef<CoroutineScope>) {
    val f = File(cacheDir,"temp")
    extractApk(f, coroutineScope.element)
    binding.progressBar.isIndeterminate = true
}
