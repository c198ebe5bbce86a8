/*
 * Takes a Fragment list for paging and a single URL string through setAddCourse.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.support.v4.app.Fragment;

import java.util.List;

public interface CourseManagementActivityView {
    void setViewPageData(List<Fragment> fragments);

    void setAddCourse(String url);
}
