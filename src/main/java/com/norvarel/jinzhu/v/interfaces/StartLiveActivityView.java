/*
 * For a live push screen, working both ways: it takes StartLiveInfo, LiveRoomInfo, a ranking list
 * and a push URL, and returns a TXCloudVideoView for a position, the title and the WheatBean list.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.LiveRoomInfo;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.bean.StartLiveInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public interface StartLiveActivityView {
    void setdata(StartLiveInfo startLiveInfo);

    /**
     * Callers pass a position and get back a Tencent cloud video view; the implementer defines
     * which positions are valid.
     */
    TXCloudVideoView get(int position);

    String getTitles();

    void setStartWheat(int position);

    void setStopWheat(int position);

    List<WheatBean> getWheatlist();

    void remove(int position);

    void setPeoplelist(List<RankInfo> Userlist);

    void setMsgView();
    void setPusehView(LiveRoomInfo liveRoomInfo);

    void setEnterpriseInfo(String PushUrl);
}
