/*
 * Shows a detail page in a NoScrollWebView. It loads an enterprise detail page when the "type"
 * argument is "5" and a class detail page otherwise; JsonDataConfig.weburl builds both from the
 * "id" argument. onRefresh repeats the same URL choice to reload the page.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.NoScrollWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业介绍-课程详情
 */
public class IntroduceFragment extends BaseFragment {

    NoScrollWebView webView;
    private WebSettings webSettings;
    /**
     * Holds the "id" argument, or the empty string when absent; it is passed to weburl as the "id"
     * entry of its map.
     */
    private String content;
    /**
     * Compared with "5" to pick the enterprise URL; any other value, including empty, selects the
     * class URL.
     */
    private String type;
    OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        content=getArguments().getString("id","");
        type=getArguments().getString("type","");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduce;
    }

    @Override
    public void init(View view) {
        webView = (NoScrollWebView) view.findViewById(R.id.web);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the view width when it
        // loads.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);   //支持缩放
        // With LOAD_NO_CACHE every load, including onRefresh, is fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        Map<String, String> map = new HashMap<>();
        map.put("id", content);
        LogUtil.e("webview", JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        if("5".equals(type)) {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        }else {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail, map, false));
        }
    }

    @Override
    public void logic() {

    }

    /**
     * Must choose the same URL as init, and it uses webView, so it can run only after init has
     * assigned it.
     */
    public void onRefresh(){
        Map<String, String> map = new HashMap<>();
        map.put("id", content);
        if("5".equals(type)) {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        }else {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail, map, false));
        }
    }

}
