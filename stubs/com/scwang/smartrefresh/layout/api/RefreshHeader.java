// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh, not served): the view shown
// above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** States passed to onStateChanged. */
    int NONE = 0, PULLING = 1, RELEASE = 2, REFRESHING = 3;

    View getView();

    void onStateChanged(int state);

    void setPrimaryColors(int... colors);
}
