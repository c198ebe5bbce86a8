/*
 * Takes a head image Uri and a sex string, and returns the nickname.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.net.Uri;

public interface PersonActivityView {
    void sethead(Uri imageUrl);
    void setSex(String sex);
    String getNickname();
}
