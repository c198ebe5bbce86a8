/*
 * Persists user profile values and a few counters through SharedPreUtil, one string key per value,
 * so any code holding a Context can read them back. saveUserInfo copies a whole UserInfo under
 * nineteen keys, and the single-value save and get methods reuse those same key strings. A getter
 * therefore sees whatever was last stored under its exact key by either path. The four counters,
 * votes_totals and consumption are written here only by their own setters and buycount(), never by
 * saveUserInfo.
 */
package com.norvarel.jinzhu.m;

import android.content.Context;

import com.norvarel.jinzhu.m.bean.UserInfo;

public class SaveInfo {

    //    全部存储
    public static void saveUserInfo(Context context, UserInfo userinfo) {
        // A null userinfo throws NullPointerException on this first call, before any key is
        // written. Each put overwrites the earlier value of its key, including token and user_id.
        SharedPreUtil.put(context, "nickname", userinfo.getNickname());
        SharedPreUtil.put(context, "avatar", userinfo.getAvatar());
        SharedPreUtil.put(context, "expire_time", userinfo.getExpire_time());
        SharedPreUtil.put(context, "mobile", userinfo.getMobile());
        SharedPreUtil.put(context, "user_type", userinfo.getUser_type());
        SharedPreUtil.put(context, "sex", userinfo.getSex());
        SharedPreUtil.put(context, "user_login", userinfo.getUser_login());
        SharedPreUtil.put(context, "token", userinfo.getToken());
        SharedPreUtil.put(context, "user_id", userinfo.getUser_id());
        SharedPreUtil.put(context, "money", userinfo.getMoney());
        SharedPreUtil.put(context, "votes_total", userinfo.getVotes_total());
        SharedPreUtil.put(context, "votes", userinfo.getVotes());
        SharedPreUtil.put(context, "level", userinfo.getLevel());
        SharedPreUtil.put(context, "binding_wechat", userinfo.getBinding_wechat());
        SharedPreUtil.put(context, "true_name", userinfo.getTrue_name());

        SharedPreUtil.put(context, "is_paypass", userinfo.getIs_paypass());

        // The add_book value is stored under the key add_bookcase, the same key that saveAddBook
        // and getAddBook use, so the two paths share one value.
        SharedPreUtil.put(context, "add_bookcase", userinfo.getAdd_book());
        SharedPreUtil.put(context, "book_id", userinfo.getBook_id());
        SharedPreUtil.put(context, "chapter_id", userinfo.getChapter_id());
    }

    /**
     * Counters are read as int; what comes back before any setter has run depends on the default
     * of SharedPreUtil.getInt.
     */
    public static int getsyscount(Context context) {
        return SharedPreUtil.getInt(context, "syscount");
    }

    public static int getsubscribecount(Context context) {
        return SharedPreUtil.getInt(context, "subscribecount");
    }

    public static int getpromotecount(Context context) {
        return SharedPreUtil.getInt(context, "promotecount");
    }

    public static int getbuycount(Context context) {
        return SharedPreUtil.getInt(context, "buycount");
    }

    /**
     * setbuycount and buycount(Context, int) write the same buycount key, so either one replaces
     * what the other stored.
     */
    public static void setbuycount(Context context, int buycount) {
        SharedPreUtil.put(context, "buycount", buycount);
    }

    public static void setsyscount(Context context, int syscount) {
        SharedPreUtil.put(context, "syscount", syscount);
    }

    public static void setsubscribecount(Context context, int subscribecount) {
        SharedPreUtil.put(context, "subscribecount", subscribecount);
    }

    public static void setpromotecount(Context context, int promotecount) {
        SharedPreUtil.put(context, "promotecount", promotecount);
    }

    public static void buycount(Context context, int count) {
        SharedPreUtil.put(context, "buycount", count);
    }

    /*****************************获取****************************/
    public static String getvotes_totals(Context context) {
        // Reads votes_totals, a different key from the votes_total that saveUserInfo writes, so
        // only savevotes_totals supplies this value.
        return SharedPreUtil.getString(context, "votes_totals");
    }

    public static String getconsumption(Context context) {
        return SharedPreUtil.getString(context, "consumption");
    }

    /*****************************存储****************************/
    public static void savevotes_totals(Context context, String joins) {
        SharedPreUtil.put(context, "votes_totals", joins);
    }

    public static void saveconsumption(Context context, String consumption) {
        SharedPreUtil.put(context, "consumption", consumption);
    }

    /**
     * Writes the same sex key that saveUserInfo fills, so a later full save replaces this value
     * with the profile's sex.
     */
    public static void saveSex(Context context, String sex) {
        SharedPreUtil.put(context, "sex", sex);
    }

    public static void savemobile(Context context, String mobile) {
        SharedPreUtil.put(context, "mobile", mobile);
    }

    /**
     * 存储头像
     */
    public static void saveHead(Context context, String headurl) {
        SharedPreUtil.put(context, "avatar", headurl);
    }

    /**
     * 存储昵称
     */
    public static void saveNickname(Context context, String name) {
        SharedPreUtil.put(context, "nickname", name);
    }

    /**
     * 是否设置支付密码
     */
    public static void saveIs_paypass(Context context, String is_paypass) {
        SharedPreUtil.put(context, "is_paypass", is_paypass);
    }

    //获取是否设置支付密码
    public static String getIs_paypass(Context context) {
        return SharedPreUtil.getString(context, "is_paypass");
    }

    /**
     * 存储关注数
     */
    public static void saveVotes(Context context, String votes) {
        SharedPreUtil.put(context, "votes", votes);
    }

    //获取性别
    public static String getSex(Context context) {
        return SharedPreUtil.getString(context, "sex");
    }

    //获取关注数
    public static String getvotes(Context context) {
        // Passes an empty string as the fallback for a missing votes key, unlike most getters
        // here, which use the two-argument getString.
        return SharedPreUtil.getString(context, "votes", "");
    }

    //获取等级
    public static String getLevel(Context context) {
        // A missing level key also falls back to an empty string.
        return SharedPreUtil.getString(context, "level", "");
    }

    //获取钱包余额
    public static String getMoney(Context context) {
        return SharedPreUtil.getString(context, "money");
    }

    /**
     * 存储钱包余额
     */
    public static void saveMoney(Context context, String money) {
        SharedPreUtil.put(context, "money", money);
    }

    //获取用户id
    public static String getUid(Context context) {
        // Only saveUserInfo writes user_id in this class, so this returns the id from the last
        // full save.
        return SharedPreUtil.getString(context, "user_id");
    }

    //获取用户昵称
    public static String getNickname(Context context) {
        return SharedPreUtil.getString(context, "nickname");
    }

    //获取用户头像
    public static String getHead(Context context) {
        return SharedPreUtil.getString(context, "avatar");
    }

    //获取用户手机
    public static String getPhone(Context context) {
        return SharedPreUtil.getString(context, "mobile");
    }

    //获取用户是否是会员
    public static String getVip(Context context) {
        // Returns the raw user_type string; deciding which values count as membership is left to
        // the caller.
        return SharedPreUtil.getString(context, "user_type");
    }

    //获取用户token
    public static String getToken(Context context) {
        return SharedPreUtil.getString(context, "token");
    }

    //保存Token
    public static void saveToken(Context context, String token) {
        // Replaces only the token key and leaves the rest of the stored profile unchanged.
        SharedPreUtil.put(context, "token", token);
    }

    //保存是否绑定微信
    public static void saveBindWX(Context context, String is_bind) {
        SharedPreUtil.put(context, "binding_wechat", is_bind);
    }

    //获取绑定微信
    public static String getBindWX(Context context) {
        return SharedPreUtil.getString(context, "binding_wechat");
    }

    //保存是否添加书
    public static void saveAddBook(Context context, String is_add) {
        SharedPreUtil.put(context, "add_bookcase", is_add);
    }

    //获取是否添加书籍
    public static String getAddBook(Context context) {
        return SharedPreUtil.getString(context, "add_bookcase");
    }

    //保存书籍id
    public static void saveBookId(Context context, String book_id) {
        SharedPreUtil.put(context, "book_id", book_id);
    }

    //获取存储最后一次添加的书籍ID
    public static String getBookId(Context context) {
        // book_id is written by both saveUserInfo and saveBookId, so this returns the value from
        // whichever ran last.
        return SharedPreUtil.getString(context, "book_id");
    }

    //保存章节id
    public static void saveChapterId(Context context, String chapter_id) {
        SharedPreUtil.put(context, "chapter_id", chapter_id);
    }

    //获取章节id
    public static String getChapterId(Context context) {
        // chapter_id likewise holds the value from whichever of saveUserInfo or saveChapterId
        // wrote last.
        return SharedPreUtil.getString(context, "chapter_id");
    }

}
