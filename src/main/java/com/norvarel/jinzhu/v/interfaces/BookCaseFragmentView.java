/*
 * Takes two separate BookCollection lists, one per setter, plus a refreshLoad trigger that carries
 * no data.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.BookCollection;

import java.util.List;

public interface BookCaseFragmentView {
    void setReadingData(List<BookCollection> readingBookCollection);
    void setReadFinishData(List<BookCollection> readFinishData);
    void refreshLoad();
}
