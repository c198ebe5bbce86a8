/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.norvarel.jinzhu.m.VideoCache;

public class OkHttpSource {}
