/*
 * Reads the SSID of the current Wi-Fi connection through WifiManager, returning it as reported.
 * The context is kept from construction for that lookup.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 获取WiFi名称
 * */
public class GetWIFIName {
    Context context;
    public GetWIFIName(Context context) {
        this.context = context;
    }
    /**
     * 获取wifi名称
     */
    public String getWifiName(){
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        return ssid.toString();
    }



}
