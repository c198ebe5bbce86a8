/*
 * Wraps a list of WithdrawalInfo entries; the list is null until setList runs.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;
import java.util.List;

public class WithDrawalBindlist implements Serializable {

    private List<WithdrawalInfo> list;

    public List<WithdrawalInfo> getList() {
        return list;
    }

    public void setList(List<WithdrawalInfo> list) {
        this.list = list;
    }


}
