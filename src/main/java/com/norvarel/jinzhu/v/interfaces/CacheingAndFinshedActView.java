/*
 * Both methods take a VideoItemStatus list in and return void, despite their get prefix.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;

import java.util.List;

public interface CacheingAndFinshedActView {
    void getVideoingData(List<VideoItemStatus> datas);
    void getVideoFathFinshedData(List<VideoItemStatus> datas);
}
