/*
 * Runs the profile screen's clicks and results for its activity. The activity must forward its
 * onActivityResult here so a camera or album picture ends up in head. Picked sex and head wait in
 * fields until save builds one parameter map from them, the nickname and the token. Once the
 * server accepts the map, the values sent are written through SaveInfo and the activity finishes
 * with RESULT_OK. Any upload or update failure goes through failed, which clears isopen so save
 * can be tried again.
 */
package com.norvarel.jinzhu.p;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpUtils;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.OldPhoneActivity;
import com.norvarel.jinzhu.v.dialog.HeadSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.SexDialog;
import com.norvarel.jinzhu.v.interfaces.PersonActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.UriandFilePathutils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter of the profile screen: picks a new head picture (camera or album) and sex, and saves
 * nickname, sex and head through updateUserinfo; a picked head is first uploaded to uploadimg,
 * whose returned address is saved as the avatar.
 */
public class PersonActivityLogic {
    /**
     * Request codes for startActivityForResult; they also match HeadSelectorDialog's positions 1
     * (拍照) and 2 (从相册选择), so the picked position is passed straight through as the code.
     */
    private static final int CAMERA = 1, ALBUM = 2;
    Activity activity;
    PersonActivityView IView;
    /** "1" 男, "2" 女; null until the user picks one. */
    private String sex;
    /** The picked head picture's file; null until the user picks one. */
    private File head;
    /**
     * Set when a save starts and cleared only in failed, so a second tap on save while a request
     * is running does nothing; after success the activity finishes with it still set.
     */
    private boolean isopen;

    public PersonActivityLogic(Activity activity, PersonActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    /**
     * The activity has to forward its views' clicks here.
     */
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.right:
                save();
                break;
            case R.id.headll: {
                final HeadSelectorDialog headSelectorDialog = new HeadSelectorDialog(activity);
                headSelectorDialog.setTv1("拍照");
                headSelectorDialog.setTv2("从相册选择");
                headSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any other position, such as closing the dialog without a choice, leaves
                        // the head as it was.
                        if (headSelectorDialog.getPostion() == 1 || headSelectorDialog.getPostion() == 2) {
                            pickHead(headSelectorDialog.getPostion());
                        }
                    }
                });
                headSelectorDialog.show();
            }
            break;
            // Opens the sex picker; the pick is kept in sex until save sends it.
            case R.id.setpsw: {
                final SexDialog sexDialog = new SexDialog(activity);
                sexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dialog hands back the label of the chosen button, "" on cancel.
                        String selector = sexDialog.getSelector();
                        if (!TextUtils.isEmpty(selector)) {
                            // Any label other than 女 maps to "1".
                            sex = "女".equals(selector) ? "2" : "1";
                            IView.setSex(selector);
                        }
                    }
                });
                sexDialog.show();
            }
            break;
            case R.id.updatephone: {
                // Started without waiting for a result, so nothing comes back to this screen from
                // the phone change flow.
                Intent intent = new Intent(activity, OldPhoneActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
            break;
        }
    }

    /**
     * Asks for the camera or storage permission depending on the source, then starts the capture
     * or pick with the same code, which onActivityResult uses to tell the two results apart.
     */
    private void pickHead(final int requestCode) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                new String[]{requestCode == CAMERA ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = requestCode == CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                : new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denied permission only shows a toast; head stays unchanged.
                        LogUtil.toast(activity, "请到设置打开权限再试试！");
                    }
                });
    }

    /**
     * Cancelled results and empty data are dropped, so head keeps its earlier pick.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The album returns a content Uri; it is turned into a file path so the upload can send
        // the file, while the preview uses the Uri itself.
        if (requestCode == ALBUM && data.getData() != null) {
            String path = UriandFilePathutils.getPathFromUri(activity, data.getData());
            if (path == null) {
                LogUtil.toast(activity, "图片读取失败，请重新选择");
                return;
            }
            head = new File(path);
            IView.sethead(data.getData());
        } else if (requestCode == CAMERA && data.getExtras() != null) {
            // Without an output file the camera returns its picture as a bitmap.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // Each shot overwrites the same cache file, so only the latest capture is kept.
            File file = new File(activity.getCacheDir(), "head.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90; head is set only after the write succeeded, so an
                // IOException leaves the previous pick in place.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                head = file;
                IView.sethead(Uri.fromFile(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void save() {
        final String nickname = IView.getNickname();
        // An empty nickname counts as no change: it is left out of the map rather than sent blank.
        if (TextUtils.isEmpty(nickname) && sex == null && head == null) {
            LogUtil.toast(activity, "没有需要保存的修改");
            return;
        }
        // A save already in flight turns this tap into a no-op.
        if (isopen) return;
        isopen = true;
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        final Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        if (!TextUtils.isEmpty(nickname)) map.put("nickname", nickname);
        if (sex != null) map.put("sex", sex);
        // With no new head there is nothing to upload, so the update goes out at once.
        if (head == null) {
            update(map, loadingDialog);
            return;
        }
        // Only the token goes with the upload; nickname and sex wait in map until the upload
        // returns.
        HttpUtils.postHttpUploadFile("uploadimg", HttpurlConfig.uploadimg, Collections.singletonMap("UserToken", map.get("UserToken")), head.getName(), head, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                failed(loadingDialog, "上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                // Code "1" is success: the avatar address is added to the same map, so the update
                // sends it together with nickname and sex. Any other code shows the server's info
                // text and no update is sent.
                if ("1".equals(result.getString("code"))) {
                    map.put("avatar", result.getJSONObject("data").getString("avatar"));
                    update(map, loadingDialog);
                } else {
                    failed(loadingDialog, result.getString("info"));
                }
            }
        });
    }

    /**
     * On success it stores locally only the keys that were put into map, so SaveInfo gets the
     * values the server received.
     */
    private void update(final Map<String, String> map, final LoadingDialog loadingDialog) {
        JsonDataConfig.updateUserinfo(map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                loadingDialog.dismiss();
                if (map.containsKey("nickname")) SaveInfo.saveNickname(activity, map.get("nickname"));
                // Read from the field, which holds the same value save put into map.
                if (sex != null) SaveInfo.saveSex(activity, sex);
                if (map.containsKey("avatar")) SaveInfo.saveHead(activity, map.get("avatar"));
                LogUtil.toast(activity, "保存成功");
                // RESULT_OK tells the calling screen that the profile changed.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void error(String message) {
                failed(loadingDialog, message);
            }
        });
    }

    /**
     * Shared error path for upload and update: clears isopen so the user can press save again.
     */
    private void failed(LoadingDialog loadingDialog, String message) {
        loadingDialog.dismiss();
        isopen = false;
        LogUtil.toast(activity, message);
    }
}
