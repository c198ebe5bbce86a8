/*
 * Takes a BookComments list through setdata, or an onError call with no arguments.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.BookComments;

import java.util.List;

public interface BookCommentsFragmentView {
    void setdata(List<BookComments> datas);
    void onError();
}
