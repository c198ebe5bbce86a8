/*
 * For a live player: room data, an attention flag, opening and closing wheat by position, starting
 * and stopping wheat, a ranking list, chat messages, likes, gifts, lit events, and leaving,
 * closing or disconnecting.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.LivePlayerInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;

import java.util.List;

public interface LivePlayerActivityView {
    void setdata(LivePlayerInfo livePlayerInfo);

    void setAttenttion(boolean isAttract);

    void openWheat(int position);
    void closWheat(int position);
    void startWheat();
    void stopWheat();

    /**
     * sendWheat is overloaded: Java picks the WheatBean or the QuestionBean version at compile
     * time from the static type of the argument.
     */
    void sendWheat(WheatBean wheatBean);
    void sendWheat(QuestionBean wheatBean);

    void setPeoplelist(List<RankInfo> rankInfoList);
    void chatinf(ChatBean chatBean);

    void Addlike();


    void closelive();

    void setOutRoom(ChatBean chatBean);

    void disconnect();

    void sendGift(ChatBean chatBean);

    void onLit();
}
