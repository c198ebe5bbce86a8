/*
 * Takes a MeetingRoom list through setData, or a setError call that carries no details.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.MeetingRoom;

import java.util.List;

public interface MeetingRoomView {

    void setData(List<MeetingRoom> data);
    void setError();

}
