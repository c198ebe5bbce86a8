/*
 * Four list setters, for Advertising, WorkBook, GoodBook and HomeClassInfo items, plus a
 * refreshLoad trigger that carries no data.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.GoodBook;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;

import java.util.List;

public interface LearnFragmentView {
    void setadvertising(List<Advertising> datas);
    void setwirkbook(List<WorkBook> data);
    void setgoodbook(List<GoodBook> data);

    void setHomeClassData(List<HomeClassInfo> datas);
    void refreshLoad();
}
