/*
 * Shows a web page inside a dialog with a title bar whose back control closes it. init reads the
 * titles and url fields, so setTitles and setUrl must be called before init runs. Links followed
 * inside the page load in the same view.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyWebChromeClient;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MusicContentDialog extends BaseDialog {
    LinearLayout back;//返回键
    PercentTextView title, right;
    private WebView webView;
    private String titles, url;
    LoadingDialog loadingDialog;
    MyWebChromeClient webChromeClient;


    public MusicContentDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void init() {
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        right=findViewById(R.id.right);


        title.setText(titles);
        right.setText("");
        webView =findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // when nothing is cached, so a page visited again may show old content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("webview", url);
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);

    }

    @Override
    public void logic() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this is needed because a plain this inside the anonymous listener
                // would mean the listener itself.
                MusicContentDialog.this.dismiss();
            }
        });
    }
}
