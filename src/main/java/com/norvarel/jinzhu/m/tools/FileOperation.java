package com.norvarel.jinzhu.m.tools;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for the offline video cache.
 */
public class FileOperation {

    /**
     * Deletes a file, or a folder with everything in it. A null or missing path does nothing.
     */
    public void removeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        delete(new File(path));
    }

    private void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * The extension of the last path segment of a URL or path, without the dot and without any
     * query or fragment: "http://a/b/c.mp4?x=1" gives "mp4". "" when there is none.
     */
    public static String parseSuffix(String url) {
        String name = parseNameASuffix(url);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The file name with its extension from a URL or path: "http://a/b/c.mp4?x=1" gives "c.mp4".
     */
    public static String parseNameASuffix(String url) {
        if (url == null) {
            return "";
        }
        String s = url;
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        return s.substring(s.lastIndexOf('/') + 1);
    }
}
