/*
 * Takes one Bookchapterinfo bean through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Bookchapterinfo;

public interface ReadingActivityView {
    void setData(Bookchapterinfo bookchapterinfo);

    void setError();
}
