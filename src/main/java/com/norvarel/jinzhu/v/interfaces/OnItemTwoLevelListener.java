/*
 * One callback that passes two ints, a parent index and a child index.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface OnItemTwoLevelListener {
    void onClickLsitener(int parent, int child);
}
