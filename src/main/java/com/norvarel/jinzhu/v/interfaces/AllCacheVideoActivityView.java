/*
 * One setData call hands over a list of VideoItemStatus entries and a list of VideoFather entries
 * together.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;

import java.util.List;

public interface AllCacheVideoActivityView {
    void setData(List<VideoItemStatus> datas, List<VideoFather> datasData);
}
