/*
 * Takes a HelpMeReaad list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.HelpMeReaad;

import java.util.List;

public interface HelpMeReadFragmentView {

    void setData(List<HelpMeReaad> datas);
    void setError();
}
