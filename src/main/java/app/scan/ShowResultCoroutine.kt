/*
 * Shows a progress bar while the upload runs off the main thread, then hides it, brings the action
 * button back and reports the outcome in a toast. uploadScanCoroutine fills the shared result
 * holder, and success is decided only by whether the reply text contains "true".
 */
package app.scan

import android.view.View
import android.widget.Toast
import com.lanrinex.apk.ui.ScanActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showResultCoroutine(scanActivity: ScanActivity, result: Ref.ObjectRef<String>) {
    scanActivity.bind.progressBar.visibility = View.VISIBLE
    scanActivity.bind.actionButton.visibility = View.GONE
    // The network call runs on Dispatchers.Default so the caller's thread isn't blocked. The view
    // changes after it need the caller to resume on the main thread.
    withContext(Dispatchers.Default) {
        uploadScanCoroutine(scanActivity, result)
    }
    scanActivity.bind.progressBar.visibility = View.GONE
    // If the upload failed, result.element still holds whatever value the caller put in, and that
    // text is shown in the failure message.
    val message = if (result.element.contains("true")) {
        scanActivity.bind.actionButton.visibility = View.VISIBLE
        scanActivity.bind.actionButton.text = "Buka info di web BAPAK"
        "Data sukses dikirim ke Badan Pemeriksa APK"
    } else {
        scanActivity.bind.actionButton.visibility = View.VISIBLE
        "⛔ Data gagal dikirim ke Badan Pemeriksa APK\n\n${result.element}"
    }
    Toast.makeText(
        scanActivity.applicationContext,
        message,
        Toast.LENGTH_LONG
    ).show()
}
