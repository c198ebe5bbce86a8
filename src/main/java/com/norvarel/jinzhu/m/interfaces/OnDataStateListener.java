/*
 * Callback pair for asynchronous loads. getData delivers a result object, and error delivers a
 * message.
 */
package com.norvarel.jinzhu.m.interfaces;

/**
 * 获取到Bean值接口
 */
public interface OnDataStateListener {
    void getData(Object bean);

    void error(String message);
}
