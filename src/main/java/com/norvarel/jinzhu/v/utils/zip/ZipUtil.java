/*
 * Writes the entries of a zip archive as files and folders under a target directory.
 */
package com.norvarel.jinzhu.v.utils.zip;

import com.norvarel.jinzhu.v.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    /**
     * Extracts every entry of the zip into destDir, keeping its folders. Entries whose path would
     * lead outside destDir are skipped. Errors are logged, not thrown.
     */
    public static void unpack(File zip, File destDir) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            // The trailing separator keeps a sibling such as /data/app2 from passing the prefix
            // test for /data/app; an entry ../x resolves to /data/x and fails the test.
            String base = destDir.getCanonicalPath() + File.separator;
            byte[] buf = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent folders, since a file entry can appear without a directory
                // entry for its folder before it.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            // Entries written before the error stay on disk; the rest are not extracted.
            LogUtil.e("zip", "unpack " + zip + ": " + e);
        }
    }
}
