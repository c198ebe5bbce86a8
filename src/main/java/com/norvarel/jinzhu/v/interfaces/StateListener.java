/*
 * One callback that reports a boolean state together with an int code.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface StateListener {
    void state(boolean state, int code);
}
