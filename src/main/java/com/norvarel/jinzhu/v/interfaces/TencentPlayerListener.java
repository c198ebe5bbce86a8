/*
 * Player events: seven callbacks with no arguments plus prograss, which reports buffer, total and
 * current ints.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface TencentPlayerListener {

    void playLoading();

    void playstart();


    void playerror();

    void playfirst();

    void playend();

    void waringreconnect();

    void netdisconnect();

    void prograss(int buffer,int total,int current);


}
