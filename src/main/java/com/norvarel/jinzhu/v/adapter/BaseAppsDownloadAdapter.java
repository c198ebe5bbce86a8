package com.norvarel.jinzhu.v.adapter;

/**
 * Declares a class with no members, so it holds no state and has no behavior.
 */
public class BaseAppsDownloadAdapter {}
