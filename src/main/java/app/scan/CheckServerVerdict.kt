/*
 * Asks a remote service whether the APK's MD5 is already known and, if not, unpacks the APK into
 * the cache "temp" directory for local inspection. Results go back through the Ref holders: md5
 * receives the hash, and foundHolder becomes true only on an exact "true" reply. Status updates
 * switch to the main thread, while hashing, the request and extraction stay on the caller's
 * dispatcher.
 */
package app.scan

import app.util.AppHelper
import com.lanrinex.apk.ui.ScanActivity
import config.AppConfig
import archive.ZipExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

suspend fun ScanActivity.checkServerVerdict(apkFile: File, md5: Ref.ObjectRef<String>, foundHolder: Ref.BooleanRef){
    val f = File(cacheDir,"temp")
    if(!f.exists()) f.mkdir()
    // Integer division already drops the fraction, so ceil changes nothing; the Double prints with
    // a trailing ".0" in both the query and the token.
    val time = ceil((System.currentTimeMillis() / 1000).toDouble())
    md5.element = AppHelper.md5(apkFile)
    val token = AppHelper.md5(AppConfig.apiSecret+time).lowercase(Locale.ROOT)
    withContext(Dispatchers.Main){
        serverCheckStatus(md5)
    }
    val str = Ref.ObjectRef<String>()
    str.element = "false"
    try {
        val url = URL(AppHelper.serverUrl("aHR0cHM6Ly9hcGsuaWJudXguY29tL2FwaS5waHA=")
                +"?md5="+md5.element+"&time=$time&token=$token")
        str.element = url.readText()
    }catch (e: Exception){}
    if(str.element=="true"){
        foundHolder.element = true
    } else {
        if (str.element.contains("maybe")) {
            withContext(Dispatchers.Main) {
                apkReportDialog(str)
            }
        }
        withContext(Dispatchers.Main){
            apkNotFoundStatus()
        }
        ZipExtractor(apkFile, f.path).extract()
    }
}
