// Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh, not served): the view shown
// below the content while pulling up / loading more (states as in RefreshHeader).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onStateChanged(int state);

    void setPrimaryColors(int... colors);
}
