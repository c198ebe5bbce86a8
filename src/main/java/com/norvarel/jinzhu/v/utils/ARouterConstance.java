package com.norvarel.jinzhu.v.utils;

/**
 * 路由常量
 */
public final class ARouterConstance {

    //投屏
    public static final String ACTIVITY_URL_CAST_TV = "/app/activty_cast_tv";
}
