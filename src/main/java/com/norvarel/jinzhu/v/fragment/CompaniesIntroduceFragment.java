/*
 * Shows a detail web page in a NoScrollWebView, building its URL from the "id" and "type"
 * arguments through JsonDataConfig.weburl. init configures the WebView and makes the first load;
 * onRefresh repeats the same URL choice and load.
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

public class CompaniesIntroduceFragment extends BaseFragment {
    NoScrollWebView webView;
    private String content;
    private String type;
    private WebSettings webSettings;
    OnRefreshListener onRefreshListener;

    @Override
    public void onStart(Bundle savedInstanceState) {
        // The "id" argument is passed on as the page's id parameter.
        content = getArguments().getString("id", "");
        type = getArguments().getString("type", "");
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_companies_introduce;
    }

    @Override
    public void init(View view) {
        webView = (NoScrollWebView) view.findViewById(R.id.web);
        webSettings = webView.getSettings();
        // JavaScript, a wide viewport with overview mode, and zoom are enabled for the loaded
        // page. LOAD_NO_CACHE makes each load, including the one from onRefresh, go to the network
        // instead of the WebView cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Map<String , String> map = new HashMap<>();
        map.put("id",content);
        LogUtil.e("####",content+"&&&"+type+"***"+ JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail,map,false));
        // Type "5" selects the enterprise detail page; any other type, the empty default included,
        // selects the class detail page.
        if ("5".equals(type)) {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail,map,false));
        } else {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail,map,false));
        }

    }

    @Override
    public void logic() {

    }

    /**
     * Rebuilds the same id map and loads the URL again, so a refresh fetches the page from the
     * server anew.
     */
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("id", content);
        if ("5".equals(type)) {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        } else {
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail, map, false));
        }
    }
}
