/*
 * Builds a GET request from the scan screen's MD5 text, APK size, file name, token list and
 * permission list, then stores the raw response body in the shared result holder. The request
 * token is derived from the same timestamp value sent in the query. Any exception is only printed.
 */
package app.scan

import app.util.AppHelper
import com.lanrinex.apk.ui.ScanActivity
import config.AppConfig
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadScanCoroutine(scanActivity: ScanActivity, result: Ref.ObjectRef<String>) {
    // Integer division already drops the milliseconds, so ceil leaves the value whole. Converting
    // it to a Double makes it print with a ".0" suffix, for example 1000.0, and that exact text is
    // both hashed into the token and sent as time.
    val timestamp = ceil((System.currentTimeMillis() / 1000).toDouble())
    val md5 = scanActivity.bind.txtMd5.text
    // Request token: MD5 of the salt followed by the current time in seconds
    val token = AppHelper.md5(AppConfig.apiSecret + timestamp).toLowerCase(Locale.ROOT)

    var tokens = ""
    var permissions = ""
    // Tokens are listed one per line. Each token also starts the permissions text, separated by
    // spaces.
    scanActivity.tokenList.forEach {
        tokens += "$it\n"
        permissions += "$it "
    }

    tokens = tokens.trim()


    // The newline puts the permissions and the info text on a second line, after the tokens.
    permissions += "\n"
    scanActivity.permissionList.forEach {
        permissions += "$it "
    }

    permissions += "${scanActivity.bind.textInfo.text}\n"
    permissions = permissions.trim()

    val url =
        "${AppHelper.serverUrl("aHR0cHM6Ly9hcGsuaWJudXguY29tL2FwaS5waHA=")}?md5=${md5}&time=${timestamp}&token=$token&size=${scanActivity.apkSize}&data=${
            URLEncoder.encode(
                permissions,
                "UTF-8"
            )
        }&name=${URLEncoder.encode(scanActivity.bind.fileNameText.text.toString(), "UTF-8")}&tokens=${
            URLEncoder.encode(
                tokens,
                "UTF-8"
            )
        }"
    try {
        // readText blocks while it reads, which is why the caller runs this on
        // Dispatchers.Default.
        result.element = URL(url).readText()
    } catch (e: Exception) {
        // On failure, result.element is left unchanged for the caller to show.
        withContext(Dispatchers.Main) {
            e.printStackTrace()
        }
    }
}
