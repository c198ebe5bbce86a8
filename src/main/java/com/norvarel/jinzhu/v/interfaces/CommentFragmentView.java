/*
 * Takes a CommentInfo list through setdata, or an onError call with no arguments.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.CommentInfo;

import java.util.List;

public interface CommentFragmentView {
    void onError();
    void setdata(List<CommentInfo> datas);


}
