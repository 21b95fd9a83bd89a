/*
 * Collects a multipart/form-data body in memory and posts it to url with HttpURLConnection, then
 * shows the outcome on the activity's main thread. Callers write parts through writer, which
 * encodes UTF-8 into outputStream, or write straight to outputStream, and then call send once.
 * send writes the closing boundary and closes writer, so an uploader is good for one request. A
 * 200 reply shows its body, any other status shows the code, and any exception shows the error,
 * each in its own toast block.
 */
package app.util;

import androidx.lifecycle.LifecycleOwnerKt;

import app.scan.SendErrorToast;
import app.scan.UploadFailedToast;
import app.scan.UploadResultToast;

import com.lanrinex.apk.ui.ScanActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A multipart/form-data POST. The caller writes the parts to writer and outputStream; the body is
 * kept until send, so a connection error is reported there.
 */
public final class MultipartUploader {
    public final URL url;
    /**
     * Two uploaders made in the same millisecond get the same boundary. The boundary text must not
     * appear inside any part's content.
     */
    public final String boundary = "===" + System.currentTimeMillis() + "===";
    public final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    /**
     * Autoflush acts only on println, printf and format. When writer and outputStream are both
     * used, writer must be flushed before bytes go to outputStream, or the buffered text lands
     * after them.
     */
    public final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, Charsets.UTF_8), true);

    public MultipartUploader(URL url) {
        this.url = url;
    }

    /** Closes the body, posts it and shows the answer on the main thread. */
    public final void send(ScanActivity activity) {
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
        try {
            writer.append("--").append(boundary).append("--").append("\r\n");
            // Closing writer flushes the closing boundary into outputStream. Closing a
            // ByteArrayOutputStream does nothing, so writeTo still works.
            writer.close();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                outputStream.writeTo(out);
            }
            // getResponseCode waits for the reply. Any status other than 200, including other 2xx
            // codes, goes to UploadFailedToast.
            int status = connection.getResponseCode();
            if (status == 200) {
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(ByteStreamsKt.readBytes(in), Charsets.UTF_8);
                }
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UploadResultToast(activity, body, null));
            } else {
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UploadFailedToast(activity, status, null));
            }
            // This is reached only when nothing above threw.
            connection.disconnect();
        } catch (Exception e) {
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SendErrorToast(e, null));
        }
    }
}
