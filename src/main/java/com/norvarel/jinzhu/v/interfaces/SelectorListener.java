/*
 * One callback that passes a single boolean to selector.
 */
package com.norvarel.jinzhu.v.interfaces;

/**
 * 回调监听
 */
public interface SelectorListener {
    void selector(boolean style);
}
