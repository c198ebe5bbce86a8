// Stand-in for the WeChat open SDK pay request (com.tencent.mm.opensdk, not served by any registry): see IWXAPI.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
