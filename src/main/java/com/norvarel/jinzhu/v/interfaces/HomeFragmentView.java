/*
 * Filled block by block, one setter per block: advertising, live, information, class quality and
 * home class lists, a Trailer and a Schoolbean, plus a refreshLoad trigger and two callbacks that
 * take only an int code.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.m.bean.LiveInfo;
import com.norvarel.jinzhu.m.bean.Schoolbean;
import com.norvarel.jinzhu.m.bean.Trailer;

import java.util.List;

public interface HomeFragmentView {
    void setadvertising(List<Advertising> datas);

    void setLiveData(List<LiveInfo> liveList);

    void settrailer(Trailer trailerInfo);

    /**
     * openAllMusic and setMessagelogo take a bare int code, so the caller and the implementer must
     * agree on what each value means.
     */
    void openAllMusic(int code);

    void setSchool(Schoolbean datas);

    void setdynamic(List<InformationBean> datas);

    void refreshLoad();

    void setMessagelogo(int code);

    void setClassQualityData(List<ClassAndTeacherInfo> datas);

    void setHomeClassData(List<HomeClassInfo> datas);
}
