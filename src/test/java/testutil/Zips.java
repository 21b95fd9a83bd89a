package testutil;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** APK-like zips for the scans, and a bot token to hide in them. */
public final class Zips {
    public static final String TOKEN = "123456789:AAHdqTcvCH1vGWJxfSeofSAs0K5PALDsawq";

    /** Entries as name, content pairs. */
    public static byte[] zip(String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int n = 0; n < entries.length; n += 2) {
                zip.putNextEntry(new ZipEntry(entries[n]));
                zip.write(entries[n + 1].getBytes());
            }
        }
        return bytes.toByteArray();
    }
}
