/*
 * Callbacks for a chat connection: connection state, incoming ChatBean messages, system notices
 * with an int code and text, errors, and room events such as mic linking, wheat updates, user
 * state changes, gifts, privileges, added fans and QuestionBean answers.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.v.utils.SocketMsgUtils;

import org.json.JSONException;

public interface ChatServerInterface {
    void onConnect(boolean isConnected);
    void onMessageListen(final ChatBean chatBean);
    void onSystemNot(int code, String msg);
    void onError();
    /**
     * This is the only method here declared to throw JSONException, so every caller must catch or
     * rethrow it.
     */
    void onLinkMic(SocketMsgUtils socketMsgUtils) throws JSONException;
    void setWheat(WheatBean wheatBean);
    void onUserStateChange(ChatBean chatBean,boolean type);
    void onLit(final ChatBean chatBean);
    void onPrivilegeAction(SocketMsgUtils socketMsgUtils,ChatBean chatBean);
    void onShowSendGift(ChatBean chatBean);

    void onAddZombieFans(SocketMsgUtils socketMsgUtils);


    void answer(QuestionBean bean);
}
