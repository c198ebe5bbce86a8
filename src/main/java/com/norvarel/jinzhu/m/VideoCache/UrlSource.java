/*
 * Declares an empty abstract class that holds no state or behaviour.
 */
package com.norvarel.jinzhu.m.VideoCache;

public abstract class UrlSource {}
