// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh, not served): a text line,
// with a small spinner while loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView text;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress);
        text = new TextView(context);
        addView(text);
        onStateChanged(RefreshHeader.NONE);
    }

    /**
     * Only the spinner is resized here, with a right margin of half its size. The library's footer
     * also has an arrow image and sizes both; this stub has no arrow.
     */
    public ClassicsFooter setDrawableSize(float dp) {
        int size = (int) (dp * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = size / 2;
        progress.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        progress.setVisibility(state == RefreshHeader.REFRESHING ? VISIBLE : GONE);
        text.setText(state == RefreshHeader.REFRESHING ? "正在加载..." : state == RefreshHeader.RELEASE ? "释放立即加载" : "上拉加载更多");
    }

    /** colors[0] is the background, colors[1] the text. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) text.setTextColor(colors[1]);
    }
}
