/*
 * Returns the phone and code inputs, and takes send state, selector type and hint updates.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface PhoneLoginActivityView {
    String getPhone();
    String getCode();
    void SetSendCodestate(boolean isSend);
    void setSelectorType(int type);
    void setSendcode(String Hint);
}
