/*
 * Shows a referral QR-code image whose address is HttpurlConfig.webQRCode followed by the stored
 * uid, along with the user's nickname and avatar. The user can share that image to one of four
 * UMShareAPI targets, save it through FileUtils.saveToPohto, or open a WebViewActivity on the
 * recommendation page. Each share path first checks that the target app is installed, then the
 * isopen guard. It then calls UMUtils.shareImage and shows loadingDialog, and every result, error
 * or cancel callback dismisses the dialog and clears isopen. onActivityResult forwards to
 * UMShareAPI so the share library can complete its callbacks.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.FileUtils;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class QRCodeShareActivity extends BaseActivity implements View.OnClickListener {
    PercentTextView right;
    PercentTextView title;
    LinearLayout back;
    ImageView webView;
    CircleImageView head;
    ImageView qq;
    ImageView wx;
    ImageView sina;
    ImageView wxfriend;
    TextView name;
    ImageView save;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcodeshare);
        // The dialog is created before init so that all share listeners and the show calls in
        // onClick can use it.
        loadingDialog = new LoadingDialog(this);
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        webView = (ImageView) findViewById(R.id.web);
        head = (CircleImageView) findViewById(R.id.head);
        qq = (ImageView) findViewById(R.id.qq);
        wx = (ImageView) findViewById(R.id.wx);
        sina = (ImageView) findViewById(R.id.sina);
        wxfriend = (ImageView) findViewById(R.id.wxfriend);
        save = (ImageView) findViewById(R.id.save);
        name = (TextView) findViewById(R.id.redsendname);
        // For a uid of "42", the image address is webQRCode plus "42"; the same string is built
        // again for every share and for save.
        Glide.with(this).load(HttpurlConfig.webQRCode + SaveInfo.getUid(this)).into(webView);
        name.setText(SaveInfo.getNickname(this));
        Glide.with(this).load(SaveInfo.getHead(this)).into(head);
        title.setText("推荐有奖");
        right.setText("我的推荐");
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        wx.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        wxfriend.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of the external share screen to UMShareAPI, which then calls the
        // matching UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Allows only one share at a time across all four targets; it is set before shareImage and
     * cleared by onResult, onError or onCancel, but never by onStart.
     */
    boolean isopen;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wx:
                // The install check comes before the guard, so a missing app only shows a toast
                // and never sets isopen.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    LogUtil.toast(this,"您还没有安装微信请先安装微信！");
                    return;
                }
                if (isopen) {
                    return;
                }
                isopen = true;
                // Shares the QR image to the WEIXIN target; the listener below returns the screen
                // to idle on each outcome.
                UMUtils.shareImage(this, SHARE_MEDIA.WEIXIN, HttpurlConfig.webQRCode + SaveInfo.getUid(this), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // On success it logs the platform name, closes the dialog, frees the guard
                        // and shows a toast.
                        LogUtil.e("aaaaaa", share_media.getName() + "   ");
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享成功！");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Errors on this target close the dialog and free the guard without a
                        // message.
                        loadingDialog.dismiss();
                        isopen = false;
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享已取消！");

                    }
                });
                // The dialog is shown after the share call starts and stays up until one of the
                // three outcome callbacks dismisses it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;
            case R.id.right:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "推荐有奖");
                // Builds the page address from HttpurlConfig.websrecommended with an empty
                // parameter map and false, and passes it with the title as the "url" and "title"
                // extras.
                intent.putExtra("url", JsonDataConfig.weburl(this, HttpurlConfig.websrecommended, new HashMap<String, String>(), false));
                startActivity(intent);
                break;
            case R.id.wxfriend:
                // WEIXIN_CIRCLE needs the same app, so it reuses the WEIXIN install check.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    LogUtil.toast(this,"您还没有安装微信请先安装微信！");
                    return;
                }
                if (isopen) {
                    return;
                }
                isopen = true;
                // Same flow as the wx case, except that the target is WEIXIN_CIRCLE.
                UMUtils.shareImage(this, SHARE_MEDIA.WEIXIN_CIRCLE, HttpurlConfig.webQRCode + SaveInfo.getUid(this), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.e("aaaaaa", share_media.getName() + "   ");
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享成功！");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        loadingDialog.dismiss();
                        isopen = false;
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享已取消！");

                    }
                });
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;
            case R.id.save:
                // Saving skips the isopen guard and the loading dialog, so it can run even while a
                // share is pending.
                FileUtils.saveToPohto(this, HttpurlConfig.webQRCode + SaveInfo.getUid(this));
                break;
            case R.id.qq:
                // This uses the QQ install check with its own toast text.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    LogUtil.toast(this,"您还没有安装QQ请先安装！");
                    return;
                }
                if (isopen) {
                    return;
                }
                isopen = true;
                UMUtils.shareImage(this, SHARE_MEDIA.QQ, HttpurlConfig.webQRCode + SaveInfo.getUid(this), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.e("aaaaaa", share_media.getName() + "   ");
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享成功！");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The QQ error callback is the only one that shows a toast on failure.
                        LogUtil.toast(QRCodeShareActivity.this, "失败！");
                        loadingDialog.dismiss();
                        isopen = false;
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享已取消！");

                    }
                });
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;
            case R.id.sina:
                // Checks for the SINA app before the guard, as the other targets do.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    LogUtil.toast(this,"您还没有安装新浪微博请先安装！");
                    return;
                }
                if (isopen) {
                    return;
                }
                isopen = true;
                // Same flow as the other share targets, with SHARE_MEDIA.SINA as the target.
                UMUtils.shareImage(this, SHARE_MEDIA.SINA, HttpurlConfig.webQRCode + SaveInfo.getUid(this), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.e("aaaaaa", share_media.getName() + "   ");
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享成功！");


                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        loadingDialog.dismiss();
                        isopen = false;
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(QRCodeShareActivity.this, "分享已取消！");

                    }
                });
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;
        }
    }
}
