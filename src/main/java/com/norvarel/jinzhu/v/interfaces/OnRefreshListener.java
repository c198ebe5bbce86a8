/*
 * Two callbacks with no arguments; neither one passes any paging or position state.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface OnRefreshListener {
    /**
     * 加载更多
     */
    void onLoad();


    /**
     * 刷新
     */
    void onRefresh();
}
