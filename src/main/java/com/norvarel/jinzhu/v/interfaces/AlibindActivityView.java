/*
 * Three String-returning methods, getName, getnum and close, that a caller reads from the
 * implementer.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface AlibindActivityView {

    String getName();
    String getnum();
    String close();
}
