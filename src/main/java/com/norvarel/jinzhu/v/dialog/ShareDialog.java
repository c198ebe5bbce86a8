/*
 * Shares content through the Umeng social library to four targets: WEIXIN, WEIXIN_CIRCLE, QQ and
 * SINA, each reachable from an icon and a label. Callers fill weburl, title, contetn, imgurl and
 * type through the setters before the user taps. onClick sets isOpen so only one share runs at a
 * time, checks that the target app is installed, then picks a path by type. Type 12 uses
 * UMUtils.shareMusic, type 3 fetches a text in getKey and shares it as plain text, and any other
 * value uses UMUtils.shareWx. The share listeners clear isOpen and show a toast.
 */
package com.norvarel.jinzhu.v.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Icon and label views come in pairs, and both views of a pair run the same branch in onClick.
     */
    ImageView qq;
    ImageView sina;
    ImageView wxlogo;
    ImageView friendlogo;
    PercentTextView wxname;
    PercentTextView friendname;
    PercentTextView QQtv;
    PercentTextView sinatv;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Selects the share path: 12, 3, or anything else. It is 0 until setType is called, and 0
     * takes the shareWx path.
     */
    private int type;
    private String weburl;
    private String title;
    /**
     * Body text, sent only on the shareWx path; shareMusic and getKey do not use it.
     */
    private String contetn;
    /**
     * Image address given through setUrl, used by both the shareMusic and shareWx paths.
     */
    private String imgurl;
    private String id;
    PercentTextView cancle;
    /**
     * Allows one share at a time. While it is set, onClick ignores every tap, the cancel view
     * included, until a share or request callback clears it.
     */
    private boolean isOpen;
    /**
     * Created on the first getKey call and reused after that. It stays on screen until the request
     * fails or the plain-text share starts.
     */
    private LoadingDialog loadingDialog;

    /**
     * Link sent on both the shareMusic and shareWx paths; getKey does not use it.
     */
    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    /**
     * Title sent on the shareMusic and shareWx paths.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContetn(String contetn) {
        this.contetn = contetn;
    }

    public void setUrl(String url) {
        this.imgurl = url;
    }

    public ShareDialog(Context context) {
        super(context);
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_share;
    }

    /**
     * Listeners are attached here rather than in logic, so every tappable view is wired as soon as
     * it is looked up.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        qq = findViewById(R.id.qq);
        sina = findViewById(R.id.sina);
        wxlogo = findViewById(R.id.wxlogo);
        friendlogo = findViewById(R.id.friendlogo);
        wxname = findViewById(R.id.wxname);
        friendname = findViewById(R.id.friendname);
        QQtv = (PercentTextView) findViewById(R.id.QQtv);
        sinatv = (PercentTextView) findViewById(R.id.sinatv);
        cancle = findViewById(R.id.cancel);

        wxlogo.setOnClickListener(this);
        friendlogo.setOnClickListener(this);
        wxname.setOnClickListener(this);
        friendname.setOnClickListener(this);
        cancle.setOnClickListener(this);
        qq.setOnClickListener(this);
        sina.setOnClickListener(this);
        QQtv.setOnClickListener(this);
        sinatv.setOnClickListener(this);
    }

    /**
     * Empty because init already registers all click listeners.
     */
    @Override
    public void logic() {

    }

    @Override
    public void onClick(View v) {
        // While a share or key request is pending, the tap is dropped without any feedback.
        if (isOpen) {
        } else {
            isOpen = true;
            switch (v.getId()) {
                // Icon and label fall through to one block for the WEIXIN target.
                case R.id.wxlogo:
                case R.id.wxname: {
                    // context is cast to Activity here and in every share call, so the dialog must
                    // be built with an Activity or the cast throws ClassCastException. When the
                    // app is missing, isOpen is cleared so the user can pick another target.
                    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                        LogUtil.toast(context, "您还没有安装微信请先安装在分享！");
                        isOpen = false;
                        return;
                    } else {
                        // Type 12 shares weburl, title and imgurl through shareMusic; contetn is
                        // not sent on this path.
                        if (type == 12) {
                            UMUtils.shareMusic((Activity) context, SHARE_MEDIA.WEIXIN, weburl, title, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    // Clearing the guard in onStart lets the dialog take taps
                                    // again once the share has started, before any result arrives.
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // For WEIXIN every outcome, success included, shows a toast
                                    // and closes the dialog.
                                    LogUtil.toast(context, "分享成功！");
                                    dismiss();
                                    isOpen = false;
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogUtil.toast(context, throwable.getMessage());
                                    dismiss();
                                    isOpen = false;
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    // A cancel is handled like a finished share: toast, close and
                                    // clear the guard.
                                    LogUtil.toast(context, "取消分享！");
                                    dismiss();
                                    isOpen = false;
                                }
                            });
                        } else if (type != 3) {
                            // Any type other than 12 and 3, including the default 0, shares link,
                            // title, body text and image through shareWx.
                            UMUtils.shareWx((Activity) context, SHARE_MEDIA.WEIXIN, weburl, title, contetn, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                    LogUtil.toast(context, "分享成功！");
                                    dismiss();
                                    isOpen = false;
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    LogUtil.toast(context, throwable.getMessage());
                                    dismiss();
                                    isOpen = false;
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                    LogUtil.toast(context, "取消分享！");
                                    dismiss();
                                    isOpen = false;
                                }
                            });
                        } else {
                            // getKey runs asynchronously, so the dialog closes at once and the
                            // guard is cleared here while the key request and its share continue.
                            getKey("1", SHARE_MEDIA.WEIXIN);
                            dismiss();
                            isOpen = false;
                        }
                    }
                }
                break;
                case R.id.friendlogo:
                case R.id.friendname: {
                    // Same install check as the WEIXIN branch, since WEIXIN_CIRCLE is checked
                    // against the WEIXIN app.
                    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                        LogUtil.toast(context, "您还没有安装微信请先安装在分享！");
                        isOpen = false;
                        return;
                    } else {
                        if (type == 12) {
                            // Type 12 still uses shareMusic here; only the target differs from the
                            // WEIXIN branch.
                            UMUtils.shareMusic((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, weburl, title, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // Unlike the WEIXIN branch, a successful result here only
                                    // shows a toast and leaves the dialog open. Error and cancel
                                    // close it.
                                    LogUtil.toast(context, "分享成功！");
                                    isOpen = false;

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogUtil.toast(context, throwable.getMessage());
                                    isOpen = false;
                                    dismiss();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    LogUtil.toast(context, "取消分享！");
                                    isOpen = false;
                                    dismiss();
                                }
                            });
                        } else if (type != 3) {
                            // Same shareWx call as the WEIXIN branch, with WEIXIN_CIRCLE as the
                            // target.
                            UMUtils.shareWx((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, weburl, title, contetn, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    LogUtil.toast(context, "分享成功！");
                                    isOpen = false;
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogUtil.toast(context, throwable.getMessage());
                                    isOpen = false;
                                    dismiss();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    LogUtil.toast(context, "取消分享！");
                                    isOpen = false;
                                    dismiss();
                                }
                            });
                        } else {
                            // isOpen is not cleared here, so it stays set until getKey's request
                            // error or share callbacks clear it.
                            getKey("1", SHARE_MEDIA.WEIXIN_CIRCLE);
                            dismiss();
                        }
                    }
                }
                break;
                case R.id.qq:
                case R.id.QQtv: {
                    // QQ checks its own app, then follows the same 12, 3 or other split with QQ as
                    // the target.
                    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                        LogUtil.toast(context, "您还没有安装QQ请先安装在分享！");
                        isOpen = false;
                        return;
                    } else {
                        if (type == 12) {
                            UMUtils.shareMusic((Activity) context, SHARE_MEDIA.QQ, weburl, title, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // As with WEIXIN_CIRCLE, success keeps the dialog open and
                                    // only error or cancel dismiss it.
                                    isOpen = false;
                                    LogUtil.toast(context, "分享成功！");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    isOpen = false;
                                    LogUtil.toast(context, throwable.getMessage());
                                    dismiss();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "取消分享！");
                                    dismiss();
                                }
                            });
                        } else if (type != 3) {
                            // shareWx is also used for QQ; the helper takes the target as its
                            // second argument.
                            UMUtils.shareWx((Activity) context, SHARE_MEDIA.QQ, weburl, title, contetn, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "分享成功！");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    isOpen = false;
                                    LogUtil.toast(context, throwable.getMessage());
                                    dismiss();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "取消分享！");
                                    dismiss();
                                }
                            });
                        } else {
                            // As in the WEIXIN_CIRCLE branch, the guard stays set until getKey's
                            // callbacks run.
                            getKey("1", SHARE_MEDIA.QQ);
                            dismiss();
                        }
                    }
                }
                break;
                case R.id.sina:
                case R.id.sinatv: {
                    // SINA follows the QQ branch exactly, with the SINA install check and target.
                    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                        LogUtil.toast(context, "您还没有安装新浪微博请先安装在分享！");
                        isOpen = false;
                        return;
                    } else {
                        if (type == 12) {
                            UMUtils.shareMusic((Activity) context, SHARE_MEDIA.SINA, weburl, title, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "分享成功！");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    isOpen = false;
                                    LogUtil.toast(context, throwable.getMessage());
                                    dismiss();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "取消分享！");
                                    dismiss();
                                }
                            });
                        } else if (type != 3) {
                            UMUtils.shareWx((Activity) context, SHARE_MEDIA.SINA, weburl, title, contetn, imgurl, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    isOpen = false;

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "分享成功！");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    isOpen = false;
                                    LogUtil.toast(context, throwable.getMessage());
                                    dismiss();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    isOpen = false;
                                    LogUtil.toast(context, "取消分享！");
                                    dismiss();
                                }
                            });
                        } else {
                            // SINA's plain text comes from the same getKey request as the other
                            // targets.
                            getKey("1", SHARE_MEDIA.SINA);
                            dismiss();
                        }
                    }
                }
                break;
                // Closes without sharing. It is reached only when no share was pending, because
                // the guard above drops taps otherwise.
                case R.id.cancel: {
                    dismiss();
                }
                break;
            }

        }

    }

    /**
     * Requests a text from the server through JsonDataConfig.getpassword and shares it as plain
     * text to the target passed as isWX, which may be any SHARE_MEDIA value. A loading dialog is
     * shown while the request runs.
     */
    public void getKey(String domain, SHARE_MEDIA isWX) {
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(context);
        }
        // Shown before the request is sent, so it is visible while getpassword runs.
        loadingDialog.show();
        // The request carries the user token, the user id from SaveInfo as code_id, a fixed
        // code_type and a fixed expire_time, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("code_id", SaveInfo.getUid(context));
        map.put("code_type", "live");
        map.put("expire_time", "3600");
        // Only getData starts a share. error ends the flow with a toast.
        JsonDataConfig.getpassword(map, new OnDataStateListener() {
            @Override
            public void getData(Object o) {
                // The reply object is cast to String and used as the whole share text, so a
                // non-String reply throws ClassCastException here.
                new ShareAction((Activity) context).setPlatform(isWX)
                        .withText((String) o).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The loading dialog closes when the share starts, not when it ends.
                        // Result, error and cancel give no toast and only release the guard.
                        isOpen = false;
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        isOpen = false;
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        isOpen = false;
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        isOpen = false;
                    }
                }).share();
            }

            @Override
            public void error(String msg) {
                // When the request fails, the guard is cleared, the server message is shown and
                // the loading dialog is closed.
                isOpen = false;
                LogUtil.toast(context, msg);
                loadingDialog.dismiss();
            }
        });
    }
}
