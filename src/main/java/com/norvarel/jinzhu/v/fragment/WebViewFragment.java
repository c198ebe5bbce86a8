/*
 * Shows a web page for a given id in a MyWebView. onStart reads the id from the arguments, init
 * finds the web view, and logic configures it, builds the page address from
 * HttpurlConfig.webTeacherinclude plus the id, and loads it. refresh loads any address the caller
 * passes in.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.MyWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment {
    /**
     * 加载地址的webview
     */
    MyWebView webview;
    /**
     * Holds the address built in logic; refresh does not update it.
     */
    String url;
    String id;

    @Override
    public void onStart(Bundle savedInstanceState) {
        id = getArguments().getString("id");
        LogUtil.e("#####$$$$", id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void init(View view) {
        webview = view.findViewById(R.id.webview);
    }

    @Override
    public void logic() {
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);//设置是否支持js
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when nothing is cached, so a page may show older content.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setLoadsImagesAutomatically(true);//自动加载图片
        setting.setDefaultTextEncodingName("utf-8");
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // it out to fit the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(false);
        Map<String, String> map = new HashMap();
        map.put("id", id);
        url = JsonDataConfig.weburl(getContext(), HttpurlConfig.webTeacherinclude, map, false);
        webview.loadUrl(url);
        LogUtil.e("sssss", url);
    }

    public void refresh(String url) {
        // Loads the given address directly; it is not rebuilt from the id.
        webview.loadUrl(url);
    }
}
