/*
 * Takes a ClassAndTeacherInfo list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;

import java.util.List;

public interface CollectionActivityView {
    void setError();

    void setData(List<ClassAndTeacherInfo> datas);
}
