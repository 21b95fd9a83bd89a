/*
 * Shows the outcome once the server check has filled foundHolder and md5. When the hash is
 * unknown, it looks in the cache "temp" directory for an extracted image named from fileName. It
 * then uses the extracted contents to choose between starting the local spyware scan and offering
 * an upload. When the hash is known, it shows the infected warning instead. Both branches end by
 * deleting apkFile.
 */
package app.scan

import android.graphics.BitmapFactory
import android.text.Html
import android.util.Log
import android.view.View
import com.lanrinex.apk.ui.ScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

suspend fun ScanActivity.showExtractResult(apkFile: File, foundHolder: Ref.BooleanRef, md5: Ref.ObjectRef<String>){
    // checkServerVerdict runs off the main thread and must finish before foundHolder is read
    // below.
    withContext(Dispatchers.Default){
        checkServerVerdict(apkFile, md5, foundHolder)
    }
    val found = foundHolder.element
    if(!found) {
        val temp = File(cacheDir, "temp")
        if (fileName.isNotEmpty()) {
            // Three names are tried in order: fileName as it is, then with "-v4" replaced by "-v",
            // then with "-v4" removed; e.g. "icon-v4.png" → "icon-v.png" → "icon.png".
            var f = File(temp, fileName)
            Log.d("BPK", f.path)
            if (f.isFile && f.exists()) {
                var bmp = FileInputStream(f).use { BitmapFactory.decodeStream(it) }
                binding.image.setImageBitmap(bmp)
            } else {
                f = File(temp, fileName.replace("-v4", "-v"))
                if (f.isFile && f.exists()) {
                    var bmp = FileInputStream(f).use { BitmapFactory.decodeStream(it) }
                    binding.image.setImageBitmap(bmp)
                } else {
                    f = File(temp, fileName.replace("-v4", ""))
                    if (f.isFile && f.exists()) {
                        var bmp = FileInputStream(f).use { BitmapFactory.decodeStream(it) }
                        binding.image.setImageBitmap(bmp)
                    } else {
                        Log.d("BPK", "Image not exists")
                    }
                }
            }
        }

        // A META-INF entry or an AndroidManifest.xml in the extracted tree counts as a readable
        // APK; otherwise extraction is reported as failed and upload is offered.
        if (File(temp, "META-INF").exists() || File(temp, "AndroidManifest.xml").exists()) {
            binding.textInfo.text = "Memeriksa Spyware"
            // The scan is launched, not awaited, so apkFile.delete below can run before the scan
            // finishes; showScanResult is never given apkFile.
            lifecycleScope.launch {
                showScanResult(this)
            }
        } else {
            binding.textInfo.text =
                Html.fromHtml("<font color='yellow'>Berkas tidak dapat diekstrak, mungkin bukan File APK</font>", Html.FROM_HTML_MODE_COMPACT)
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = "Unggah ke Server BAPAK untuk diperiksa?"
            updateButtons()
        }
    } else {
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.text = "Buka Hasil di web BAPAK"
        binding.textInfo.text = Html.fromHtml("<font color='yellow'><b>⛔APliKasi terdeteksi VIRUS/SPYWARE⛔<br>" +
                "dari laporan warga</b><br><br>Segera hapus Chatnya, jika pengirim tidak dikenal, lakukan Laporkan dan Blokir</font>", Html.FROM_HTML_MODE_COMPACT)
        updateButtons()
    }
    apkFile.delete()
}
