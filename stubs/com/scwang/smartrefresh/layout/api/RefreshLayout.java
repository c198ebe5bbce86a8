// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh, not served): the layout as
// seen by the header/footer creators and the load-more listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout finishLoadMore();
}
