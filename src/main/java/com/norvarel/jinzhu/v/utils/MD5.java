/*
 * Hashes either a string's UTF-8 bytes or a file's contents with MD5 and writes the 16-byte digest
 * as hex text. Both entry points take a fresh MessageDigest from digest() and finish with hex(),
 * so no digest state is shared between calls.
 */
package com.norvarel.jinzhu.v.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits.
 */
public class MD5 {

    public static String getMD5(String s) {
        MessageDigest md = digest();
        // UTF-8 is fixed, so the same string gives the same hash whatever the platform charset; a
        // null string throws here.
        return hex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    // 文件MD5, null when the file cannot be read
    public static String md5sum(File file) {
        MessageDigest md = digest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            // Reads 8 KB at a time, so a large file is never held whole in memory; only len bytes
            // are fed because the last read may fill part of the buffer.
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return hex(md.digest());
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception as an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0 to 255, so byte -1 prints "ff" rather than a
            // negative number; %02x pads 10 to "0a", keeping every byte at two digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
