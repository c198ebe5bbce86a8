/*
 * Takes a WorkBook list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.WorkBook;

import java.util.List;

public interface WorkplaceActivityView {
    void setError();

    void setData(List<WorkBook> data);
}
