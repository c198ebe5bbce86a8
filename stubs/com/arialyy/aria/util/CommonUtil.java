// Stand-in for Aria's CommonUtil (old 3.x API, not served): the file MD5 the app logs.
package com.arialyy.aria.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CommonUtil {
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) md.update(buf, 0, n);
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            return null;
        }
    }
}
