/*
 * One callback that passes an int item position to onClick.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface OnItemClickListener {
    void onClick(int postion);
}
