// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the platform keys
// would go to the platform clients, which this device doesn't have (see UMShareAPI).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
