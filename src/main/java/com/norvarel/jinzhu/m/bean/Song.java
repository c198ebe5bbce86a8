/*
 * Holds a song's title, singer, duration, file path and size in public fields with no accessors.
 */
package com.norvarel.jinzhu.m.bean;

public class Song {
    public String song;
    public String singer;
    public int duration;
    public String      path;
    public long        size;
}
