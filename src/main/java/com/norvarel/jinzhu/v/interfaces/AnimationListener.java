/*
 * One callback with no arguments, end; the implementer decides what happens when it is called.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface AnimationListener {
    /**
     * 结束动画
     */
    void end();
}
