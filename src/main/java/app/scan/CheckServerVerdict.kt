package app.scan

import androidx.fragment.app.z0_2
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
    val time = ceil((System.currentTimeMillis() / 1000).toDouble())
    md5.element = z0_2.h(apkFile)
    val token = z0_2.m(AppConfig.apiSecret+time).lowercase(Locale.ROOT)
    withContext(Dispatchers.Main){
        serverCheckStatus(md5)
    }
    val str = Ref.ObjectRef<String>()
    str.element = "false"
    try {
        val url = URL(z0_2.j("aHR0cHM6Ly9hcGsuaWJudXguY29tL2FwaS5waHA=")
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
