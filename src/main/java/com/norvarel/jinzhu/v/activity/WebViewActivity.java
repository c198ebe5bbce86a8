package com.norvarel.jinzhu.v.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyWebChromeClient;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    LinearLayout back;
    PercentTextView title, right;
    LoadingDialog loadingDialog;
    private WebView webView;
    MyWebChromeClient webChromeClient;
    private String titles;
    private String url;
    /**
     * Prefix of course-video links; whatever follows it is passed on as the course id.
     */
    private String ss = "app://webview/coursevideo/";
    private String livevideo = "app://webview/courselive/";
    /**
     * Prefix of phone links; the rest of the link becomes phone.
     */
    private String tel = "tel://";
    private String phone = "";
    private boolean isclose;
    private String book = "app://webview/book/";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titles = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        LogUtil.e("web", url);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        title.setText(titles);
        right.setText("关闭");
        webView = findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Cached resources are used even when stale, and the network is only consulted for what is
        // not cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Pages see " xingshuo android" appended to the platform's default user agent.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " xingshuo android");
        webView.loadUrl(url);
        //监听进度
        final WebChromeClient progressClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shows a LoadingDialog on the first progress report below 100 and dismisses it at
                // 100. Nulling the field lets the next page load create a fresh dialog.
                if (newProgress == 100) {
                    //隐藏加载框
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                } else {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(WebViewActivity.this);
                        loadingDialog.show();
                    }
                }
            }
        };
        webView.setWebChromeClient(progressClient);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //判断网址具体操作
                LogUtil.e("webview", url);
                // Exact addresses and prefixes are tested in this order. Each prefix case requires
                // the url to be longer than the prefix, so the extracted id or number is never
                // empty.
                if (url.equals("app://webview/close")) {
                    finish();
                } else if (url.equals("app://webview/recharge")) {
                    isclose = false;
                    Intent intent = new Intent(WebViewActivity.this, MymoneyActivity.class);
                    // Request code 1000; the result arrives in onActivityResult, which forwards it
                    // to the chrome client and the share API.
                    startActivityForResult(intent, 1000);
                } else if (url.length() > tel.length() && url.substring(0, tel.length()).equals(tel)) {
                    phone = url.substring(tel.length(), url.length());
                    LogUtil.e("webview", phone);
                    call();
                } else if (TextUtils.equals("app://webview/moneylog", url)) {
                    Intent intent = new Intent(WebViewActivity.this, MoneyDetailActivity.class);
                    startActivity(intent);
                } else if (url.length() > ss.length() && TextUtils.equals(ss, url.substring(0, ss.length()))) {
                    Intent intent = new Intent(WebViewActivity.this, ClassVideoDetailActivity.class);
                    intent.putExtra("id", url.substring(ss.length(), url.length()));
                    startActivity(intent);
                } else if (url.length() > livevideo.length() && TextUtils.equals(livevideo, url.substring(0, livevideo.length()))) {
                    Intent intent = new Intent(WebViewActivity.this, ClassDetailActivity.class);
                    intent.putExtra("id", url.substring(livevideo.length(), url.length()));
                    startActivity(intent);
                } else if (TextUtils.equals("app://webview/parentuser", url)) {
                    ShareDialog shareDialog = new ShareDialog(WebViewActivity.this);
                    Map<String, String> map = new HashMap<>();
                    // The invitation link carries the current user's uid as parent_id, and the
                    // dialog uses the user's nickname in the title and the saved head image.
                    map.put("parent_id", SaveInfo.getUid(WebViewActivity.this));
                    shareDialog.setWeburl(JsonDataConfig.weburl(WebViewActivity.this, HttpurlConfig.webSHaresrecommended, map, false));
                    shareDialog.setTitle("我是" + SaveInfo.getNickname(WebViewActivity.this) + "邀请您加入星说");
                    shareDialog.setContetn("我已经开始在星说学习了，忍不住把它推荐给您，快来和我一起学习吧");
                    shareDialog.setUrl(SaveInfo.getHead(WebViewActivity.this));
                    shareDialog.show();
                } else if (url.length() > book.length() && TextUtils.equals(book, url.substring(0, book.length()))) {
                    LogUtil.e("webview", "ssssssssssssssss");
                    Intent intent = new Intent(WebViewActivity.this, ReadingActivity.class);
                    // The text after the book prefix is passed as chapter_id.
                    intent.putExtra("chapter_id", url.substring(book.length(), url.length()));
                    intent.putExtra("bs", "1");
                    startActivity(intent);
                } else if ("app://webview/vipsshare".equals(url)) {
                    ShareDialog shareDialog = new ShareDialog(WebViewActivity.this);
                    Map<String, String> map = new HashMap<>();
                    map.put("parent_id", SaveInfo.getUid(WebViewActivity.this));
                    shareDialog.setWeburl(JsonDataConfig.weburl(WebViewActivity.this, HttpurlConfig.webshareVip, map, false));
                    shareDialog.setTitle("我是" + SaveInfo.getNickname(WebViewActivity.this) + "，送您3天VIP");
                    shareDialog.setContetn("我已经开始在星说学习了，忍不住把它推荐给您，快来和我一起学习吧");
                    shareDialog.setUrl(SaveInfo.getHead(WebViewActivity.this));
                    shareDialog.show();
                } else {
                    isclose = false;
                    LogUtil.e("aaaaa", url);
                    // Any address not matched above is loaded inside this same view, so ordinary
                    // links do not leave the screen.
                    view.loadUrl(url);
                }
                // Returning true for every address means the WebView never navigates on its own;
                // only the explicit loadUrl above changes the page.
                return true;
            }
        });
        listener();
        // Replaces progressClient as the chrome client, since a WebView holds only one. Forwarding
        // onProgressChanged keeps the loading dialog working alongside MyWebChromeClient's own
        // handling.
        webChromeClient = new MyWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressClient.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through page history first and only leaves the screen when there is
                // none; -1 is the value of Activity.RESULT_OK.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    setResult(-1);
                    finish();
                }
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "关闭" button leaves at once, ignoring history.
                setResult(-1);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                //点击返回按钮的时候判断有没有上一页
                webView.goBack(); // goBack()表示返回webView的上一页面
                // Consuming the event keeps the system from finishing the activity while history
                // remains. With no history, the activity finishes and the event still reaches
                // super.
                return true;
            } else {
                setResult(-1);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers get every result, whatever its request code.
        webChromeClient.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webChromeClient.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 10000 is the request code used in call(); the dial intent opens whether or not the grant
        // succeeded.
        if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                callPhone();
            }
        }
    }

    public void call() {
        LogUtil.e("aaaaaa", "ssssphone");
        // Only when CALL_PHONE is already granted does the dialer open at once. Otherwise the
        // rationale check decides between dialing directly and asking with code 10000, and the
        // answer to that request lands in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e("aaaaaa", "ssssphone2");
            // When a rationale should be shown, no permission dialog is requested. The dialer
            // is opened directly, since it needs no permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                LogUtil.e("aaaaaa", "ssssphone3");
                callPhone();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10000);
            }
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL only prefills the dialer, for example with "tel:12345", and the user places
        // the call.
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and dropped before the superclass teardown runs.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
