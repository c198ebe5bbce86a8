/*
 * For a media player: callers push time strings and progress ints, the play state, a Mediainfo
 * selection list and the selected index, user info, drawer, screen and visibility flags, and share
 * and comment counts, and read an id back.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.bean.Mediainfo;

import java.util.List;

public interface MediaPlayerActivityView {
    void setAlltime(String min);

    void setMintime(String min);

    void setSeekbarMax(int max);

    void setProgressBar(int sec);

    void setProgressBuffer(int sec);

    void setPlayers(boolean isPlays);

    String getid();
    void setSelectoinData(List<Mediainfo> datas);

    void setUserinf(MediaPlayerInfo mediaPlayerInfo);

    void setattention(boolean isAttent);

    void drawlayout(boolean isOpen);

    void selectoin(int index);


    void setShowview();

    void setHideview();

    /**
     * setBottomVisiable and setStartVisible take ints rather than booleans, so the implementer
     * decides which values mean shown.
     */
    void setBottomVisiable(int viewGone);

    void setScreen(boolean isFulllScreen);

    void setStartVisible(int visible);

    void setSharecount(String str);

    void setComentcount(String str);
}
