/*
 * Drives the certification form from loading to submission. getCertificationInfo fills the fields
 * and the urls array from a saved application of the same type. onClick starts a photo pick whose
 * request code is the slot plus one, and onActivityResult stores the chosen Uri in picked. After
 * save checks the form, uploadNext, uploaded and submit form a callback chain: picked photos
 * upload in slot order, each URL replaces its pick, and the form is sent once picked is empty. The
 * activity must forward its clicks and activity results here.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpUtils;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Certificationbean;
import com.norvarel.jinzhu.m.bean.UpdatSSOBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.CertificationViews;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MD5;
import com.norvarel.jinzhu.v.utils.UriandFilePathutils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter of the personal (type 1) and company (type 2) certification forms. It fills the form
 * from the saved application, lets the user pick the ID card (front, back) and, for a company,
 * the license photo, uploads newly picked photos through the media upload, then submits.
 */
public class CertificationLogic {
    // 图片位置: 0 身份证正面, 1 反面, 2 营业执照; the pick request code is the slot + 1
    private static final int CARDUP = 0, CARDDOWN = 1, LICENSE = 2;
    Activity activity;
    CertificationViews IView;
    /**
     * Either 1 or 2. It selects the name prompt, decides whether the license is required and sent,
     * and gives the auth_type that is submitted and matched on load.
     */
    private int type;
    /** Photos picked on this device, not yet uploaded. */
    private Uri[] picked = new Uri[3];
    /** URLs of the photos on the server: from the saved application or from an upload. */
    private String[] urls = new String[3];
    /**
     * Set once save passes its checks and cleared only by fail, so repeated taps on save do
     * nothing while an upload or submit is running.
     */
    private boolean isopen;
    /**
     * Created anew by each save that passes its checks, so it is non-null whenever fail or the
     * submit callbacks run.
     */
    private LoadingDialog loadingDialog;

    /**
     * Only stores its arguments; no request starts until getCertificationInfo or save is called.
     */
    public CertificationLogic(Activity activity, CertificationViews IView, int type) {
        this.activity = activity;
        this.IView = IView;
        this.type = type;
    }

    /**
     * Fills the form with the application saved on the server. A user who never applied gets an
     * error reply, which leaves the form empty.
     */
    public void getCertificationInfo() {
        JsonDataConfig.getcertificationInfo(activity, new HashMap<String, String>(), new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                Certificationbean info = (Certificationbean) bean;
                // Both sides go through String.valueOf, so type 2 matches an auth_type of 2
                // whether it is a number or text; an application of the other kind leaves the form
                // empty.
                if (info == null || !String.valueOf(type).equals(String.valueOf(info.getAuth_type()))) {
                    return;
                }
                IView.setName(info.getName());
                IView.setlable(info.getCard_id());
                // Saved URLs count as images for save, so someone re-submitting need not pick the
                // photos again; a slot whose URL is empty keeps its placeholder.
                urls[CARDUP] = info.getCard_up();
                urls[CARDDOWN] = info.getCard_down();
                urls[LICENSE] = info.getLicense();
                if (!TextUtils.isEmpty(urls[CARDUP])) IView.setCardupImages(urls[CARDUP]);
                if (!TextUtils.isEmpty(urls[CARDDOWN])) IView.setCardDownImages(urls[CARDDOWN]);
                if (!TextUtils.isEmpty(urls[LICENSE])) IView.setLicenses(urls[LICENSE]);
            }

            @Override
            public void error(String message) {
                LogUtil.e("certification", message);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.right:
                save();
                break;
            case R.id.imgll:
            case R.id.cardup:
            case R.id.carduplogo:
                pickImage(CARDUP);
                break;
            case R.id.imgll1:
            case R.id.carddown:
            case R.id.carddownlogo:
                pickImage(CARDDOWN);
                break;
            case R.id.license:
            case R.id.licenselogo:
                pickImage(LICENSE);
                break;
        }
    }

    private void pickImage(int slot) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Front, back and license use request codes 1, 2 and 3; onActivityResult subtracts 1 to
        // get the slot back.
        activity.startActivityForResult(intent, slot + 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty result leaves the earlier choice, picked or saved, as it
        // was.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A request code outside 1 to 3 matches no case and is ignored.
        switch (requestCode - 1) {
            case CARDUP:
                // A new pick replaces any earlier one for the slot; the saved URL stays in urls
                // until an upload overwrites it.
                picked[CARDUP] = uri;
                IView.setCardupImage(uri);
                break;
            case CARDDOWN:
                picked[CARDDOWN] = uri;
                IView.setCardDownImage(uri);
                break;
            case LICENSE:
                picked[LICENSE] = uri;
                IView.setLicense(uri);
                break;
        }
    }

    private boolean hasImage(int slot) {
        // A slot is filled by either a new pick or a URL already on the server; the pick wins,
        // because uploadNext only looks at picked.
        return picked[slot] != null || !TextUtils.isEmpty(urls[slot]);
    }

    private void save() {
        // The guard comes first so that a second tap cannot start a second upload chain.
        if (isopen) return;
        if (TextUtils.isEmpty(IView.getName())) {
            LogUtil.toast(activity, type == 1 ? "请输入真实姓名" : "请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(IView.getLagble())) {
            LogUtil.toast(activity, "请输入证件号码");
            return;
        }
        // Both ID card sides are required for either type; for example, a type 1 form with only
        // the front picked stops here.
        if (!hasImage(CARDUP) || !hasImage(CARDDOWN)) {
            LogUtil.toast(activity, "请上传身份证正反面照片");
            return;
        }
        if (type == 2 && !hasImage(LICENSE)) {
            LogUtil.toast(activity, "请上传营业执照");
            return;
        }
        isopen = true;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // From here control continues only through callbacks and ends in submit or fail.
        uploadNext();
    }

    private void fail(String message) {
        // Resetting isopen lets the user tap save again. Slots already uploaded have their pick
        // cleared and URL stored, so a retry uploads only what remains.
        loadingDialog.dismiss();
        isopen = false;
        LogUtil.toast(activity, message);
    }

    /**
     * Uploads the picked photos one at a time, the same way a chapter video is uploaded: ask for
     * upload credentials (a known file is answered with "304" and its path at once), post the file
     * to the given host, then confirm it to get its path. Submits once none is left.
     */
    private void uploadNext() {
        int slot = -1;
        // Scans slots 0, 1 and 2 in order and takes the first pending pick; with only the back and
        // the license picked, slot 1 goes first, then slot 2.
        for (int i = 0; i < picked.length; i++) {
            if (picked[i] != null) {
                slot = i;
                break;
            }
        }
        // No pick is pending, so each needed slot holds a saved or freshly uploaded URL.
        if (slot < 0) {
            submit();
            return;
        }
        final int current = slot;
        String path = UriandFilePathutils.getPathFromUri(activity, picked[current]);
        // The Uri must resolve to an existing local file; otherwise the whole save stops and the
        // remaining picks stay pending.
        if (path == null || !new File(path).exists()) {
            fail("图片读取失败，请重新选择");
            return;
        }
        final File file = new File(path);
        Map<String, String> map = new HashMap<>();
        map.put("filename", file.getName());
        // The size is the file length in bytes, written as decimal text.
        map.put("filesize", file.length() + "");
        map.put("filemd5", MD5.md5sum(file));
        map.put("filetype", URLConnection.getFileNameMap().getContentTypeFor(file.getName()));
        JsonDataConfig.uploadsso(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                final UpdatSSOBean sso = (UpdatSSOBean) bean;
                // For a file the server already has, its path comes in this first reply and the
                // post and confirm steps are skipped.
                if ("304".equals(sso.getCode())) {
                    uploaded(current, sso.getPath());
                    return;
                }
                Map<String, String> form = new HashMap<>();
                form.put("key", sso.getKey());
                form.put("policy", sso.getPolicy());
                form.put("OSSAccessKeyId", sso.getOSSAccessKeyId());
                form.put("success_action_status", sso.getSuccess_action_status());
                form.put("signature", sso.getSignature());
                HttpUtils.postHttpUploadFile("certificationupload", sso.getHost(), form, file.getName(), file, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail("图片上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> confirm = new HashMap<>();
                        confirm.put("saveToken", sso.getSaveToken());
                        JsonDataConfig.uploadmedia(activity, confirm, new OnDataStateListener() {
                            @Override
                            public void getData(Object bean) {
                                // The confirmed path replaces the slot's URL, and the chain moves
                                // on to the next pick.
                                uploaded(current, ((UpdatSSOBean) bean).getPath());
                            }

                            @Override
                            public void error(String message) {
                                fail(message);
                            }
                        });
                    }
                });
            }

            @Override
            public void error(String message) {
                fail(message);
            }
        });
    }

    private void uploaded(int slot, String url) {
        urls[slot] = url;
        // Clearing the pick is what moves the chain forward; without it uploadNext would find the
        // same slot again and upload it over and over.
        picked[slot] = null;
        uploadNext();
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("auth_type", String.valueOf(type));
        map.put("name", IView.getName());
        map.put("card_id", IView.getLagble());
        map.put("card_up", urls[CARDUP]);
        map.put("card_down", urls[CARDDOWN]);
        // The license URL is sent only for a company form; a personal form leaves the key out even
        // if a URL was loaded.
        if (type == 2) {
            map.put("license", urls[LICENSE]);
        }
        JsonDataConfig.certification(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                // isopen is not reset here because the activity finishes right after.
                loadingDialog.dismiss();
                LogUtil.toast(activity, "提交成功，请等待审核");
                activity.finish();
            }

            @Override
            public void error(String message) {
                // Uploaded URLs are kept on failure, so a retry with nothing pending goes straight
                // to submit.
                fail(message);
            }
        });
    }
}
