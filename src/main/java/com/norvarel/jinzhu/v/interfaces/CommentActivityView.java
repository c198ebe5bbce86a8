/*
 * Read-only: three String getters plus an int returned by getSocre.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface CommentActivityView {
    String getid();
    String getCotent();
    String getsectiond();

    int getSocre();

}
