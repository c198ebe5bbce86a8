/*
 * Serializable holder of an aid and an account type, both Strings, so default serialization covers
 * it with no custom code.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

public class WithdrawalInfo implements Serializable {
    private String aid;
    private String account_type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
