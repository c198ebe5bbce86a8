/*
 * Declares an empty public class with no fields or methods.
 */
package com.norvarel.jinzhu.m;

public class OkDownLoadUtil {
}
