/*
 * Runs uploadApkFile on the Default dispatcher and suspends until that call returns.
 */
package app.scan

import com.lanrinex.apk.ui.ScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScanActivity.launchUpload() {
    withContext(Dispatchers.Default) {
        uploadApkFile()
    }
}
