// Stand-in for the Alipay SDK pay call (com.alipay.sdk.app, not served by any registry): no payment is
// made. payV2 (called off the main thread, as it blocks) answers as a user who left the pay page:
// resultStatus 6001, user cancelled. Only test code in this package can set paid, which answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
