/*
 * Answers a page's file-input request in three steps. onShowFileChooser stores the page's callback
 * and accept type, then opens a GET_CONTENT chooser or first asks for read-storage permission.
 * onRequestPermissionsResult either opens the chooser or answers the page with null.
 * onActivityResult hands the picked Uri to the page. The host activity must forward both of its
 * results to this object. filePathCallback holds the one pending request between these calls and
 * is cleared once it is answered.
 */
package com.norvarel.jinzhu.v.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Lets a page's file input pick a file: asks for storage access if needed, opens the system
 * picker and hands the chosen file back to the page. The activity forwards its results here.
 */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * Request codes that let the two forwarded handlers pick out their own results from the
     * activity's other requests.
     */
    private static final int REQUEST_FILE = 2001;
    private static final int REQUEST_PERMISSION = 2002;
    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * MIME type given to the chooser intent; it is reset on each request.
     */
    private String acceptType = "*/*";

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser still open from an earlier request is answered with nothing first.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        acceptType = "*/*";
        if (params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length > 0
                && !TextUtils.isEmpty(params.getAcceptTypes()[0])) {
            acceptType = params.getAcceptTypes()[0];
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            openChooser();
        }
        // Returning true tells the WebView this client handles the request and will answer the
        // callback.
        return true;
    }

    private void openChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, and also results that arrive when no request is pending.
        if (requestCode != REQUEST_FILE || filePathCallback == null) {
            return;
        }
        // A cancelled pick or a result with no data becomes null, which the page takes as no file
        // chosen.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so that a later result cannot answer the same request a second time.
        filePathCallback = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || filePathCallback == null) {
            return;
        }
        // An empty grantResults array, which an interrupted request can produce, counts as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openChooser();
        } else {
            LogUtil.toast(activity, "没有存储权限，无法选择文件！");
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
