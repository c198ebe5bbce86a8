/*
 * Runs three startup jobs once camera and storage permissions are granted, or at once below API
 * 23. The jobs are a token refresh, a version query that also loads the sensitive-word set, and a
 * gift-list fetch. The gift list is walked one entry at a time on the Handler: entries are skipped
 * or downloaded and unzipped, and each step posts message 1 to move on. The walk keeps its state
 * in postion and upload. When everything is ready, logic picks MainActivity or the guide page from
 * the stored uid and the first-run flag. The install helpers fetch an APK through a progress
 * dialog and hand it to the system installer.
 */
package com.norvarel.jinzhu.v.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.SharedPreUtil;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.bean.VersionInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.UpdatePrograssdialog;
import com.norvarel.jinzhu.v.utils.Common;
import com.norvarel.jinzhu.v.utils.FileUtils;
import com.norvarel.jinzhu.v.utils.GiftUtls;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Splash screen. It moves on only when four flags are all true: token refresh answered, 1.5 s
 * elapsed, version checked, gift packages ready. logic() is called after each flag is set and does
 * nothing until the last one.
 */
public class StartActivity extends BaseActivity {

    /**
     * type and id come from the launching intent and are passed on unchanged to MainActivity.
     */
    private String type;

    private String id;
    /**
     * Created without an explicit Looper, so it binds to the thread building the activity, the
     * main thread. Messages therefore run on the UI thread, and postion and upload are only
     * changed there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is posted 1.5 s after onCreate and marks the minimum display time as
                // passed.
                case 0:
                    istime = true;
                    logic();
                    break;
                // Message 1 handles the gift entry at index postion. Each branch either advances
                // postion and posts message 1 again, starts a download, or ends the walk.
                case 1:
                        LogUtil.e("zip","zip"+postion);
                    if(postion<list.size()) {
                        // An entry with no zip address has nothing to fetch, so it is skipped.
                        if (TextUtils.isEmpty(list.get(postion).getZip_addr())) {
                            postion++;
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        // A name whose folder or zip would resolve outside the external storage
                        // root is skipped without any file access.
                        if (!isInsideStorage(list.get(postion).getZip_name())) {
                            postion++;
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        // upload counts downloads started and not yet finished with a move to the
                        // next entry; this step only runs while it is below 6.
                        if (upload < 6) {
                            // The icon folder is <storage root>/<zip_name>/icon, inside the folder
                            // the zip is unpacked into.
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + list.get(postion).getZip_name() + "/icon");
                            LogUtil.e("zip", " " + file.exists());
                            LogUtil.e("zip", " " + file.getAbsolutePath());
                            if (file.exists()) {
                                File[] files = FileUtils.getFileList(file);
                                LogUtil.e("zip", " " + files.length);
                                // A non-empty icon folder means the package is already unpacked,
                                // so the entry is skipped without downloading.
                                if (files.length > 0) {
                                    if(postion<list.size()) {
                                        postion++;
                                        handler.sendEmptyMessage(1);
                                    }else{
                                        isGift=true;
                                        logic();
                                    }

                                } else {
                                    LogUtil.e("zip", "有文件没内容" + postion);
                                    // Incremented before the download starts; onResponse
                                    // decrements it again when it advances to the next entry.
                                    upload++;
                                    upload(list.get(postion).getZip_addr(), list.get(postion).getZip_name());
                                }

                            } else {
                                LogUtil.e("zip", "本地没有" + postion);
                                upload++;
                                upload(list.get(postion).getZip_addr(), list.get(postion).getZip_name());
                            }
                        }
                    }else{
                        // postion has passed the end of the list, so the gift step is finished.
                        isGift=true;
                        logic();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isfresh = false;
    private boolean istime = false;
    private boolean isUpdate = false;
    private boolean isGift=false;
    private String url;
    private int upload=0;
    /**
     * Index into list of the gift entry being handled; it only ever moves forward.
     */
    private int postion=0;
    private List<Classbean>list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when a launch brings an existing task to the front. Finishing at once
        // shows that task instead of running the startup sequence a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_include);
        // The timer starts before the permission request, so the 1.5 s counts from creation even
        // while a permission dialog is showing.
        handler.sendEmptyMessageDelayed(0, 1500);
        // Runtime permissions exist from API 23; below it they are granted at install, so the jobs
        // start directly.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            refreshtoken();
                            update();
                            gift();
                        }

                        @Override
                        public void onDenied(String permission) {
                            // On denial only a toast is shown. The three jobs never start, so
                            // their flags stay false and logic does not navigate.
                            LogUtil.toast(StartActivity.this, "请到设置打开权限再试试！");
                        }
                    });
        } else {
            refreshtoken();
            update();
            gift();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void listener() {

    }

    public void logic() {
        if (isfresh && istime&&isUpdate&&isGift) {
            // A stored uid means a known user, who goes straight to MainActivity with type and id.
            if (!TextUtils.isEmpty(SaveInfo.getUid(this))) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            } else {
                // Without a uid, the token "temp" is saved. If "frist" is not "1", the guide page
                // opens; otherwise MainActivity opens.
                SaveInfo.saveToken(this,"temp");
                if (!"1".equals(SharedPreUtil.getString(this, "frist"))) {
                    Intent intent = new Intent(this, GuidepageActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    LogUtil.e("start",SaveInfo.getUid(this));
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    public void refreshtoken() {
        // With no stored token there is nothing to refresh, so the flag is set without a request.
        if (TextUtils.isEmpty(SaveInfo.getToken(this))) {
            isfresh = true;
            logic();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("UserToken", SaveInfo.getToken(this));
            JsonDataConfig.refreshToken(this, map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    isfresh = true;
                    logic();
                }

                @Override
                public void error(String e) {
                    LogUtil.e("aaaaa",e);
                    LogUtil.toast(StartActivity.this,e);
                    isfresh = true;
                    logic();
                }
            });
        }
    }

    public void update() {
        Map<String, String> map = new HashMap<>();
        JsonDataConfig.updateVersion(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                VersionInfo versionInfo = (VersionInfo) data;
                // The sensitive-word set is loaded from the reply before the version is compared.
                Common.initSensitiveWordSet(StartActivity.this, versionInfo.getLives_kill_list());
                int code = getVersionCode(StartActivity.this);
                LogUtil.e("aaaa", code + "   " + versionInfo.getAndroid_app_version()+"");
                // Either branch marks the version check done and calls logic.
                if (Integer.parseInt(versionInfo.getAndroid_app_version()) > code) {
                    isUpdate = true;
                    logic();
                } else {
                    isUpdate = true;
                    logic();
                }
            }

            @Override
            public void error(String e) {
                // A failed query is retried at once with no delay or limit, and startup waits
                // until one succeeds.
                update();
            }
        });
    }

    /**
     * Returns 0 if the package lookup throws.
     */
    public static int getVersionCode(Context ctx) {
        int version = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    ctx.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private void install(String url) {
        UpdatePrograssdialog prograssdialog = new UpdatePrograssdialog(this);
        prograssdialog.setCancelable(false);
        prograssdialog.setUrl(url);
        prograssdialog.setProgressListener(new UpdatePrograssdialog.ProgressListener() {
            @Override
            public void success(File file) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri apkUri =
                            FileProvider.getUriForFile(getApplicationContext(), "com.norvarel.xingshuo.fileprovider", file);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(install);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }
        });
        prograssdialog.show();
    }

    public void openAPKFile() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // On API 24 and up, storage permission is requested first, and installing happens in
            // onGranted.
            if (Build.VERSION.SDK_INT >= 24) {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {//android 8.0安装权限
                                // API 26 adds a per-app unknown-sources permission. Without it the
                                // settings screen opens, and onActivityResult with code 3000
                                // continues the install.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                                    if (!hasInstallPermission) {
                                        startInstallPermissionSettingActivity();
                                        return;
                                    }
                                    install(url);
                                } else {
                                    install(url);
                                }
                            }

                            @Override
                            public void onDenied(String permission) {
                                LogUtil.toast(StartActivity.this, "请到设置打开权限再试试！");
                            }
                        });
            } else {
                install(url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 is the request code used by startInstallPermissionSettingActivity; install is
        // called whatever resultCode the settings screen returns.
        if (requestCode == 3000) {
            install(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsManager; without it, the pending
        // PermissionsResultAction callbacks would never run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public void gift() {
        LogUtil.e("zip","giftzip");
        Map<String, String> map = new HashMap<>();
        JsonDataConfig.giftlist( map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Unchecked cast: the data must be a list of Classbean, or reading it throws
                // ClassCastException.
                list = (List<Classbean>) data;
                LogUtil.e("zip","giftzip"+(list==null?0:list.size()));
                // An empty or missing list has nothing to download, so isGift is set at once.
                if(list!=null&&list.size()>0){
                   // Starts the walk at postion 0 through message 1 on the Handler.
                   handler.sendEmptyMessage(1);
                }else{
                    isGift=true;
                    logic();
                }
            }
            @Override
            public void error(String e) {
                // A failed gift list fetch counts as done, so it does not block startup.
                isGift=true;
                logic();
            }
        });
    }

    /**
     * Canonical paths resolve ".." and links. A name is accepted only if both <root>/<name> and
     * <root>/<name>.zip stay under the root. With root "/storage/emulated/0" and name "../x", the
     * folder resolves to "/storage/emulated/x", which does not start with "/storage/emulated/0/",
     * so the result is false. Adding the separator to the prefix stops a sibling such as
     * "/storage/emulated/0abc" from matching. An IOException also gives false.
     */
    private static boolean isInsideStorage(String name) {
        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String base = new File(root).getCanonicalPath();
            String folder = new File(root + "/" + name).getCanonicalPath();
            String zip = new File(root, name + ".zip").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return (folder.equals(base) || folder.startsWith(prefix)) && zip.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads url to <root>/<name>.zip, then unzips it into <root>/<name>, the folder whose icon
     * subfolder message 1 checks.
     */
    private void  upload(String url,String name){
        // With no URL, the count is undone and message 1 is posted again for the same entry.
        if(TextUtils.isEmpty(url)){
            handler.sendEmptyMessage(1);
            upload--;
            return;
        }
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), name+".zip") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download retries the same URL at once; upload and postion stay
                // unchanged.
                upload(url,name);
            }
            @Override
            public void inProgress(float progress, long total, int id) {

            }
            @Override
            public void onResponse(File file, int id) {
                // For the last entry, isGift is set and logic runs after unzipping. Otherwise
                // postion advances, upload is decremented and message 1 is posted for the next
                // entry before this package is unzipped.
                if(postion==list.size()-1){
                    isGift=true;
                    GiftUtls.UnpackageZIP(file,new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+name));
                    logic();
                }else {
                    postion++;
                    upload--;
                    handler.sendEmptyMessage(1);
                    GiftUtls.UnpackageZIP(file,new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+name));
                }
            }
        });
    }
}
