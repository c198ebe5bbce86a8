// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the platforms the
// app names, with their display names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), SINA("新浪微博");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
