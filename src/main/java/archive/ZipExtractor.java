package archive;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ZipExtractor {
    public final File zipFile;
    public final String targetDir;

    /**
     * Creates the target directory when it is missing. The mkdirs result is not checked.
     */
    public ZipExtractor(File zipFile, String targetDir) {
        Intrinsics.checkNotNullParameter(zipFile, "zipFile");
        this.zipFile = zipFile;
        this.targetDir = targetDir;
        File spksdir = new File(targetDir);
        if (!spksdir.isDirectory())
            spksdir.mkdirs();
    }
    /**
     * Failures in one file entry are logged and the next entry is read. An error outside that
     * inner try, including isInside in the folder checks, ends the whole extraction.
     */
    public final void extract() {
        ZipEntry ze;
        String folderTarget;
        File mainFile;
        try (FileInputStream fin = new FileInputStream(this.zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            while ((ze = zin.getNextEntry()) != null) {
                folderTarget = this.targetDir;
                File baseDir = new File(folderTarget + "/");
                if (ze.isDirectory()) {
                    mainFile = new File(folderTarget + "/" + ze.getName());
                    // Directory entries that resolve outside the target directory are skipped.
                    if (!isInside(baseDir, mainFile)) continue;
                    if (!mainFile.isDirectory()) {
                        mainFile.mkdirs();
                    }
                } else {
                    String nama = ze.getName();
                    // Entries with an empty name are skipped. A leading "/" is removed so the name
                    // stays relative to the target directory.
                    if (nama == null || nama.length() <= 0) continue;
                        String foldername = "";
                    if (nama.startsWith("/"))
                        nama = nama.substring(1);
                    // Entry inside a folder: create the folder and split it off the file name
                    if (nama.contains("/")) {
                        String pathfolder = nama.substring(0, nama.lastIndexOf("/"));
                        File foldertmp = new File(folderTarget + "/" + pathfolder);
                        if (!isInside(baseDir, foldertmp)) continue;
                        if (!foldertmp.isDirectory()) {
                            foldertmp.mkdirs();
                        }
                        foldername = nama.substring(0, nama.lastIndexOf("/"));
                        nama = nama.substring(nama.lastIndexOf("/") + 1);
                    }
                    try {
                        File dirs = new File(folderTarget + "/" + foldername, nama);
                        if (!isInside(baseDir, dirs)) continue;
                        if (!dirs.exists()) {
                            dirs.createNewFile();
                        }

                        try (FileOutputStream fos = new FileOutputStream(dirs)) {
                            byte[] buf = new byte[8192];
                            int bytesRead;
                            // read returns -1 at the end of the current entry, not at the end of
                            // the archive.
                            while ((bytesRead = zin.read(buf)) != -1) {
                                fos.write(buf, 0, bytesRead);
                            }
                        }
                        zin.closeEntry();
                    } catch (Exception ex) {
                        Log.e("Decompress", "unzip", ex);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }
    }

    /** The suspending form of extract, which UnzipContinuation resumes; it does not suspend. */
    public final Object unzip(Object result, Continuation continuation) {
        extract();
        return Unit.INSTANCE;
    }

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. With base /data/out,
     * "../x" resolves to /data/x and fails. The added separator keeps /data/outside from matching
     * /data/out.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }
}
