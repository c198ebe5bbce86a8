/*
 * Takes a BookMark list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.BookMark;

import java.util.List;

public interface BookReadMarkFragmentView {

    void setData(List<BookMark> datas);

    void setError();
}
