package com.norvarel.jinzhu;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.jinzhu.m.SaveInfo;

/**
 * App-wide constants: the third-party platform keys read in AppAplication, the name of the
 * in-app currency, and the login check used before every action that needs an account.
 */
public class CommonConfig {
    // 友盟
    public static String UMKEY = "YOUR_UMENG_APPKEY";
    public static String UMSecret = "YOUR_UMENG_MESSAGE_SECRET";
    // 微信
    public static String WXAPPID = "YOUR_WX_APPID";
    public static String WXAPPSelector = "YOUR_WX_APPSECRET";
    // QQ
    public static String QQAPPID = "YOUR_QQ_APPID";
    public static String QQAPPKey = "YOUR_QQ_APPKEY";
    // 新浪微博
    public static String SinaAPPID = "YOUR_SINA_APPKEY";
    public static String SinaAPPKey = "YOUR_SINA_APPSECRET";

    // 虚拟币名称, appended to prices and balances
    public static String moneyname = "金猪币";

    /**
     * True when the user still has to log in: no saved uid, or no usable token (none saved, or the
     * "temp" placeholder stored for logged-out installs and expired sessions). Callers open
     * LoginActivity themselves when this returns true.
     */
    public static boolean isLogin(Context context) {
        String token = SaveInfo.getToken(context);
        return TextUtils.isEmpty(SaveInfo.getUid(context)) || TextUtils.isEmpty(token) || "temp".equals(token);
    }

    public static float sp2px(Context context, int sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
