// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh, not served): the layout as
// seen by the header/footer creators.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
