/*
 * Shows a top-up confirmation screen for the Payinfo passed in the launching Intent and lets the
 * user pick one of two payment channels. On confirm, it asks JsonDataConfig for channel-specific
 * order data and hands the result to Payutils. The chosen channel is kept as a view id in
 * selector. isOpen blocks repeat confirm taps until the request's success or error callback clears
 * it. The activity adds itself to AppAplication.activities in onResume and removes itself in
 * onDestroy.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Alipayinfo;
import com.norvarel.jinzhu.m.bean.Payinfo;
import com.norvarel.jinzhu.m.bean.WxInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.Payutils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    PercentTextView money;
    ImageView wx;
    ImageView alipay;
    PercentTextView title;
    PercentTextView sure;
    LinearLayout back;
    /**
     * Holds the view id of the chosen channel, not an index; getData only tests for R.id.wx, so
     * any other value takes the alipay branch.
     */
    private int selector = R.id.wx;
    Payutils payutils;
    Payinfo payinfo;
    /**
     * True from a confirm tap until the running request calls back; while it is true, further
     * confirm taps do nothing.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        payutils = new Payutils(this);
        // The launcher must put a Serializable Payinfo under "data", because init reads its price
        // right after this line.
        payinfo = (Payinfo) getIntent().getExtras().getSerializable("data");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, while onDestroy removes the activity once.
        AppAplication.activities.add(this);
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        money = (PercentTextView) findViewById(R.id.money);
        // The confirm button is bound to the R.id.cancel view, so onClick handles confirm under
        // that id.
        sure = (PercentTextView) findViewById(R.id.cancel);
        wx = (ImageView) findViewById(R.id.wx);
        alipay = (ImageView) findViewById(R.id.alipay);
        money.setText(payinfo.getPay_price());
        title.setText("确认充值");
        listener();
    }

    @Override
    public void listener() {
        wx.setOnClickListener(this);
        alipay.setOnClickListener(this);
        sure.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wx:
                // Tapping the channel that is already selected does nothing; otherwise the tapped
                // icon gets selector_blue and the other gets selector_no.
                if (selector != R.id.wx) {
                    wx.setBackgroundResource(R.drawable.selector_blue);
                    alipay.setBackgroundResource(R.drawable.selector_no);
                    selector = R.id.wx;
                }
                break;
            case R.id.alipay:
                if (selector != R.id.alipay) {
                    wx.setBackgroundResource(R.drawable.selector_no);
                    alipay.setBackgroundResource(R.drawable.selector_blue);
                    selector = R.id.alipay;
                }
                break;
            case R.id.cancel:
                // With two quick taps, the first sets isOpen and sends the request, and the second
                // sees true and is ignored.
                if (!isOpen) {
                    isOpen = true;
                    getData();
                }
                break;
        }
    }

    /**
     * Sends a one-entry map with order_no to the endpoint for the selected channel; both callbacks
     * clear isOpen, so confirm works again after success or error.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", payinfo.getOrder_no());
        if (selector == R.id.wx) {
            JsonDataConfig.wxpay(this, map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    isOpen = false;
                    // The wx request must deliver a WxInfo here, or this cast throws.
                    WxInfo info = (WxInfo) data;
                    payutils.paywx(info);
                }

                @Override
                public void error(String message) {
                    LogUtil.toast(PayActivity.this, message);
                    isOpen = false;

                }
            });
        } else {
            JsonDataConfig.alipay(this, map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    isOpen = false;
                    // The alipay request must deliver an Alipayinfo here, and it is passed to
                    // payutils.alipayOld.
                    Alipayinfo info = (Alipayinfo) data;
                    payutils.alipayOld(info);

                }

                @Override
                public void error(String message) {
                    isOpen = false;
                    LogUtil.toast(PayActivity.this, message);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppAplication.activities.remove(this);
    }
}
