/*
 * For playback: callers push time strings, the seek bar maximum, progress and buffer ints, the
 * play state, a visibility int, a title and a filename, and read back the chapter name.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface ChapterDetailActivityView {
    void setAlltime(String min);

    void setMintime(String min);

    void setSeekbarMax(int max);

    void setProgressBar(int sec);

    void setProgressBuffer(int sec);

    void setPlayers(boolean isPlays);

    void setVideoShow(int hide);

    void settitle(String title);

    String getChaptername();

    void setFilename(String Filename);
}
