package com.norvarel.jinzhu.m;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's HTTP entry points over OkHttpUtils. Requests carry a tag so a screen can cancel its
 * own calls; callbacks arrive on the main thread.
 */
public class HttpUtils {

    // 表单POST
    public static void postHttp(String tag, String url, Map<String, String> params, StringCallback callback) {
        OkHttpUtils.post().url(url).tag(tag).params(nonNull(params)).build().execute(callback);
    }

    // 表单字段加一个文件的multipart POST, the file part is named "file" and follows the fields
    public static void postHttpUploadFile(String tag, String url, Map<String, String> params, String fileName, File file, StringCallback callback) {
        OkHttpUtils.post().url(url).tag(tag).params(nonNull(params)).addFile("file", fileName, file).build().execute(callback);
    }

    // 取消该tag下的请求
    public static void cancleHTTp(String tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    public static String getMyUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Callers put values straight from getters, some of them null; a form field cannot hold null,
     * so such entries are left out. Order is kept.
     */
    private static Map<String, String> nonNull(Map<String, String> params) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        return map;
    }
}
