/*
 * Holds the version-check response: the latest version, the forced-update version, a download
 * address and a report list. All values are text, so callers must parse before comparing versions.
 */
package com.norvarel.jinzhu.m.bean;

/**
 * Describe:请求检查版本的时候得到的响应信息(JavaBean)
 */
public class VersionInfo {
    private String android_app_version;  //返回的服务器版本号是什么
    /**
     * A version string; no comparison with the running app happens here, so callers decide when an
     * update is forced.
     */
    private String android_app_version_force; //强制更新的版本
    private String android_app_url;
    /**
     * Stored as a single string, not a list, so callers must split or parse it into options
     * themselves.
     */
    private String lives_kill_list;  //直播间举报可选列表

    public String getLives_kill_list() {
        return lives_kill_list;
    }

    public void setLives_kill_list(String lives_kill_list) {
        this.lives_kill_list = lives_kill_list;
    }

    public String getAndroid_app_version_force() {
        return android_app_version_force;
    }

    public void setAndroid_app_version_force(String android_app_version_force) {
        this.android_app_version_force = android_app_version_force;
    }

    public String getAndroid_app_version() {
        return android_app_version;
    }

    public void setAndroid_app_version(String android_app_version) {
        this.android_app_version = android_app_version;
    }

    public String getAndroid_app_url() {
        return android_app_url;
    }

    public void setAndroid_app_url(String android_app_url) {
        this.android_app_url = android_app_url;
    }
}
