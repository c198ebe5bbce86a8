/*
 * Takes a FansInfo list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.FansInfo;

import java.util.List;

public interface FansActivityView {
    void setData(List<FansInfo> datas);
    void setError();
}
