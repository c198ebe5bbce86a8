/*
 * Shared constants: a JPush usage flag and a package-name string.
 */
package com.norvarel.jinzhu;

public  interface Cache {
    interface  JPushConfig{
        boolean isUsing = true;
    }
    String appPackageName = "com.bxvip.app.cpbang01";

}
