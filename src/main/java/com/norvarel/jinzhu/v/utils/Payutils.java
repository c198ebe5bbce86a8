/*
 * Starts a payment from order fields issued by the server. paywx passes them to WeChat, and its
 * outcome comes back through WeChat's own callback rather than here. alipayOld runs the Alipay
 * call on a worker thread and shows its result from the UI thread. The stored activity is the
 * context for both SDKs.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.norvarel.jinzhu.m.bean.Alipayinfo;
import com.norvarel.jinzhu.m.bean.WxInfo;
import com.norvarel.jinzhu.v.activity.SuccesssActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信和支付宝支付。订单参数由服务器下单接口返回，支付成功打开SuccesssActivity。
 */
public class Payutils {
    Activity activity;

    public Payutils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 微信支付：支付结果由微信回调，调不起微信时提示安装
     */
    public void paywx(WxInfo info) {
        // The API object is created and registered with the order's appid on every call, so it
        // always matches the server's order.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, info.getAppid());
        api.registerApp(info.getAppid());
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackage();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // sendReq returns false when the request cannot be handed to WeChat, and only that case
        // shows the install prompt.
        if (!api.sendReq(req)) {
            LogUtil.toast(activity, "请先安装微信！");
        }
    }

    /**
     * 支付宝支付：payV2会阻塞，放在子线程，结果回到主线程处理。9000成功，6001用户取消
     */
    public void alipayOld(final Alipayinfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This call blocks until the Alipay flow ends, which is why it runs on the worker
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(info.getOrderinfo(), true);
                LogUtil.e("alipay", result.toString());
                // Toasts and startActivity must run on the main thread, so the result is handled
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            LogUtil.toast(activity, "支付成功！");
                            activity.startActivity(new Intent(activity, SuccesssActivity.class));
                        } else if ("6001".equals(status)) {
                            LogUtil.toast(activity, "取消支付！");
                        } else {
                            LogUtil.toast(activity, "支付失败！");
                        }
                    }
                });
            }
        }).start();
    }
}
