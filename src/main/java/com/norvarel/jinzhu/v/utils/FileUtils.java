package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.Call;

public class FileUtils {

    /**
     * The app's own files folder on external storage when it is mounted, else the internal one.
     * No trailing separator.
     */
    public static String createRootPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The files in a folder in name order, numbers by value ("2.png" before "10.png"), as gift
     * frames are played in this order. Empty when it is not a folder.
     */
    public static File[] getFileList(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                String x = a.getName(), y = b.getName();
                return x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            }
        });
        return files;
    }

    /**
     * Downloads the image at url into the public Pictures folder and tells the media scanner, so
     * it shows in the gallery.
     */
    public static void saveToPohto(final Activity activity, String url) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir, System.currentTimeMillis() + ".jpg") {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.toast(activity, "保存失败");
            }

            @Override
            public void onResponse(File file, int id) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                LogUtil.toast(activity, "已保存到相册");
            }
        });
    }
}
