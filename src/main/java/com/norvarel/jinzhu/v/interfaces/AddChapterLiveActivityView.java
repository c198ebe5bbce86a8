/*
 * Lets a caller read and replace a chapter name held by the implementer.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface AddChapterLiveActivityView {
    String getChapterName();
    void setChapterName(String Name);
}
