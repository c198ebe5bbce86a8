/*
 * Takes one InformationDetailBean, a separate Dynamic list, or a setError call with no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.bean.InformationDetailBean;

import java.util.List;

public interface InformationDetailActivityView {
    void setData(InformationDetailBean informationDetailBean);

    void setError();

    void setInformationList(List<Dynamic> dynamicList);
}
