/*
 * Takes a ClassAndTeacherInfo list through setOndata, or an onError call with no arguments.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;

import java.util.List;

public interface ClassQualityActivityView {
    void setOndata(List<ClassAndTeacherInfo> datas);
    void onError();
}
