/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.norvarel.jinzhu.m.tools;

public class ListDownloadListener {
}
