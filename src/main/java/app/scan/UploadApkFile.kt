/*
 * Copies the file behind the activity's intent URI into the cache "apk" directory, then posts it
 * as a multipart form to the service address, with a time-based token in the query. The body is
 * written by hand through MultipartUploader's writer and outputStream, and uploader.send finishes
 * the request. The local copy is deleted only after send returns. A failed copy shows an error
 * toast and returns without uploading.
 */
package app.scan

import app.util.AppHelper
import com.lanrinex.apk.ui.ScanActivity
import config.AppConfig
import app.util.MultipartUploader
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Locale
import kotlin.math.ceil

suspend fun ScanActivity.uploadApkFile(){
    // intent.data must be non-null, because the !! below throws otherwise.
    val selectedFileUri = intent.data
    val filename = selectedFileUri!!.lastPathSegment
    val f = File(cacheDir,"apk")
    if(!f.exists()) f.mkdir()
    binding.fileNameText.text = filename
    // Only the name: a shared file's segment may hold a whole path, and the copy stays in f.
    val zip = File(f,File(filename.toString()).name)
    // An earlier copy with the same name is replaced, never appended to.
    if(zip.exists()) zip.delete()
    zip.createNewFile()
    try {
        FileOutputStream(zip).use { output ->
            val inputStream: InputStream? = contentResolver.openInputStream(selectedFileUri)
            inputStream?.use { input ->
                val buffer = ByteArray(8 * 1024)
                var read =0
                // The lambda assigns read and returns it, so the loop stops at the first read of 0
                // or -1; if openInputStream gives null, the file stays empty and is still
                // uploaded.
                while ({read = input.read(buffer); read}() > 0) output.write(buffer, 0, read)
            }
            output.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A file that could not be read whole is not uploaded.
        lifecycleScope.launch(Dispatchers.Main, block = SendErrorToast(e, null) as suspend CoroutineScope.() -> Unit)
        return
    }

    // This follows the same scheme as the verdict check: whole seconds as a Double, and a token
    // that is the lowercase MD5 of the secret followed by that time.
    val time = ceil((System.currentTimeMillis() / 1000).toDouble())
    val token = AppHelper.md5(AppConfig.apiSecret+time).lowercase(Locale.ROOT)
    val url =URL(AppHelper.serverUrl("aHR0cHM6Ly9hcGsuaWJudXguY29tL2FwaS5waHA=")+"?time=$time&token=$token")
    val uploader = MultipartUploader(url)

    // multipart body: form field "upload", then the file part "apk"
    val writer = uploader.writer
    val boundary = uploader.boundary
    // Each part is written as "--" plus the boundary and CRLF, then its headers, an empty CRLF
    // line and finally the content.
    writer.append("--").append(boundary).append("\r\n")
    writer.append("Content-Disposition: form-data; name=\"").append("upload").append("\"").append("\r\n")
    writer.append("\r\n")
    writer.append("yes").append("\r\n")
    writer.flush()
    val name = zip.name
    writer.append("--").append(boundary).append("\r\n")
    writer.append("Content-Disposition: file; name=\"").append("apk").append("\"; filename=\"").append(name)
        .append("\"").append("\r\n")
    writer.append("Content-Type: ").append("application/zip").append("\r\n")
    writer.append("\r\n")
    writer.flush()
    // The writer is flushed before the raw bytes go to outputStream, and again after the closing
    // CRLF, so its buffered text does not end up after the file data.
    val fileInput = FileInputStream(zip)
    val outputStream = uploader.outputStream
    // This copies with a 1 MiB buffer; use closes only the file stream, leaving outputStream open
    // for the trailing CRLF and send.
    fileInput.use { it.copyTo(outputStream, 1048576) }
    outputStream.flush()
    writer.append("\r\n")
    writer.flush()

    uploader.send(this@uploadApkFile)

    // If send throws, this line is skipped and the copy stays in the cache "apk" directory.
    zip.delete()
}
