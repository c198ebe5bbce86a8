// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served by any registry): the WeChat app is
// not installed on this device, so sendReq answers false and no pay screen opens (nothing is paid).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
