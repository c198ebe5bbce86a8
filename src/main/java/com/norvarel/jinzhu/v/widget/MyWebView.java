package com.norvarel.jinzhu.v.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norvarel.jinzhu.v.utils.NoScrollWebView;

/**
 * Web page inside a scrolling screen; the same full-height WebView as NoScrollWebView.
 */
public class MyWebView extends NoScrollWebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
