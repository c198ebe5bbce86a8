/*
 * Filled by five setters: two ClassAndTeacherInfo lists, an Advertising banner list, a Classbean
 * list and one Schoolbean.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.bean.Schoolbean;

import java.util.List;

public interface SchooActivityView {

    /**
     * setClasslist and setTeacher take the same element type, so only the method name tells the
     * two lists apart.
     */
    void setClasslist(List<ClassAndTeacherInfo> Classlist);

    void setBanner(List<Advertising> Banner);

    void setTeacher(List<ClassAndTeacherInfo> Teachelist);

    void setSchoolInfo(Schoolbean schooinfo);

    void setClass(List<Classbean> classlist);
}
