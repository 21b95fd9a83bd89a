/*
 * Runs the local scan through showScanProgress on the Default dispatcher, then picks one of three
 * messages from what the scan left on the activity: phone numbers found, isMalicious set, or
 * neither. Only the phone-number case launches showResultCoroutine. The other two cases show the
 * action button offering an upload. updateButtons runs after every case.
 */
package app.scan

import android.text.Html
import android.view.View
import com.lanrinex.apk.ui.ScanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref

suspend fun ScanActivity.showScanResult(coroutineScope: CoroutineScope) {
    // The scope is wrapped because showScanProgress takes a Ref.ObjectRef holder, not the scope
    // itself.
    val coroutineScopeHolder = Ref.ObjectRef<CoroutineScope>()
    coroutineScopeHolder.element = coroutineScope
    withContext(Dispatchers.Default){
        showScanProgress(coroutineScopeHolder)
    }

    // The size of phoneNumbers decides this branch, but the shown text is built from phoneLabels,
    // with a space after each label.
    if(phoneNumbers.size>0){
        var res = "Nomor HP Terdeteksi:<br>"
        for(phone in phoneLabels) res+=phone+" "
        binding.textTop.text = Html.fromHtml(res, Html.FROM_HTML_MODE_COMPACT)
        binding.textInfo.text = Html.fromHtml("<font color='yellow'>⛔ <b>APliKasi terdeteksi <i>VIRUS/SPYWARE</i> ⛔<br>dapat menyadap ponsel dan mencuri Rekening!!</b></font><br>Segera hapus Chatnya, jika pengirim tidak dikenal, lakukan Laporkan dan Blokir</font>", Html.FROM_HTML_MODE_COMPACT)
        // msg starts empty and is passed as a holder, so showResultCoroutine gets a shared
        // reference rather than a copy of the string.
        val msg = Ref.ObjectRef<String>()
        msg.element = ""
        lifecycleScope.launch {
            showResultCoroutine(this@showScanResult, msg)
        }
    }else if(isMalicious){
        // The markup is set as plain text and extended with append; the tags take effect only when
        // the whole accumulated string goes through Html.fromHtml below.
        binding.textInfo.text = "<font color='yellow'>\u26a0\ufe0f Berkas adalah APliKasi \u26a0\ufe0f</font><br>" +
                "Tidak ditemukan tanda tanda <i>virus/spyware</i>, tetapi APliKasi ini mempunyai fitur berbahaya,<br>"
        binding.textInfo.append("Pastikan anda mengenal pengirimnya,<br>" +
                "Walaupun anda mengenalnya, pastikan pengirimnya orang yang anda kenal,<br>" +
                "karena pencurian Whatsapp digunakan untuk menyebarkan kembali APliKasi Virus.<br><br>" +
                "Jika APliKasi berkamuflase mengaku nama berkas lain seperti jpg/pdf/gif atau lainnya, dapat dipastikan berkas tersebut <i>Virus/Spyware</i>.")
        binding.textInfo.text = Html.fromHtml(binding.textInfo.text.toString(), Html.FROM_HTML_MODE_COMPACT)
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.text = "Kirim ke Server BAPAK untuk diperiksa?"

    }else{
        // This uses the same layout as the isMalicious branch, but without the sentence about
        // dangerous features.
        binding.textInfo.text = "<font color='yellow'>\u26a0\ufe0f Berkas adalah APliKasi \u26a0\ufe0f</font><br>" +
                "Tidak ditemukan tanda tanda <i>virus/spyware </i>,<br>"
        binding.textInfo.append("Pastikan anda mengenal pengirimnya,<br>" +
                "Walaupun anda mengenalnya, pastikan pengirimnya orang yang anda kenal,<br>" +
                "karena pencurian Whatsapp digunakan untuk menyebarkan kembali APliKasi Virus.<br><br>" +
                "Jika APliKasi berkamuflase mengaku nama berkas lain seperti jpg/pdf/gif atau lainnya, dapat dipastikan berkas tersebut <i>Virus/Spyware</i>.")
        binding.textInfo.text = Html.fromHtml(binding.textInfo.text.toString(), Html.FROM_HTML_MODE_COMPACT)

        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.text = "Kirim ke Server BAPAK untuk diperiksa?"
    }
    updateButtons()
}
