/*
 * Takes a BookClass list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.BookClass;

import java.util.List;

public interface AllcategoriesActivityView {

    void setData(List<BookClass> datas);
    void setError();
}
