/*
 * Takes a Classbean list through a single setClassData call.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Classbean;

import java.util.List;

public interface ClassSelectorActivityView {
    void setClassData(List<Classbean> classbeans);
}
