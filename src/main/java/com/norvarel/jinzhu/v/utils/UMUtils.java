/*
 * Static helpers over the Umeng social SDK. Three of them wrap image, music or web content in a
 * media object and share it through a ShareAction on the given platform. wxLogin asks for the
 * WeChat user profile. None returns a value; outcomes go to the listener passed in.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * 友盟分享和微信登录。结果由调用方的监听器收到。
 */
public class UMUtils {

    /**
     * 分享图片，url为图片地址
     */
    public static void shareImage(Activity activity, SHARE_MEDIA platform, String url, UMShareListener listener) {
        // share() only starts the flow; success, failure or cancel arrives later through the
        // listener.
        new ShareAction(activity).setPlatform(platform)
                .withMedia(new UMImage(activity, url))
                .setCallback(listener).share();
    }

    /**
     * 分享音乐，缩略图为imgurl
     */
    public static void shareMusic(Activity activity, SHARE_MEDIA platform, String url, String title, String imgurl, UMShareListener listener) {
        UMusic music = new UMusic(url);
        music.setTitle(title);
        // The thumbnail is built from imgurl as a UMImage, like the image share.
        music.setThumb(new UMImage(activity, imgurl));
        new ShareAction(activity).setPlatform(platform).withMedia(music).setCallback(listener).share();
    }

    /**
     * 分享网页链接，带标题、描述和缩略图
     */
    public static void shareWx(Activity activity, SHARE_MEDIA platform, String weburl, String title, String content, String imgurl, UMShareListener listener) {
        UMWeb web = new UMWeb(weburl);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(new UMImage(activity, imgurl));
        // The web share follows the same chain as the music share, with a UMWeb as the media.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * 微信授权并取用户资料（unionid、name、gender、iconurl）
     */
    public static void wxLogin(Activity activity, UMAuthListener listener) {
        // Authorisation and the profile fetch both happen in this one call; the profile comes back
        // through the listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }
}
