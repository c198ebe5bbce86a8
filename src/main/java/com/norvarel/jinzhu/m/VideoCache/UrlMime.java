/*
 * An empty class with no fields or methods; only the implicit constructor exists.
 */
package com.norvarel.jinzhu.m.VideoCache;

public class UrlMime {
}
