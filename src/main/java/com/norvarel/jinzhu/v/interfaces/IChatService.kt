/*
 * Callback contract through which a chat connection reports events to a listener, covering
 * connection results and errors, system notices, messages, likes, user state, mic changes and
 * gifts.
 */
package com.norvarel.jinzhu.v.interfaces

import com.norvarel.jinzhu.m.bean.ChatBean
import com.norvarel.jinzhu.m.bean.QuestionBean
import com.norvarel.jinzhu.m.bean.WheatBean

interface IChatService {

    //答案信息
    fun answer(questionBean: QuestionBean)

    //连接结果
    fun onConnect(res: Boolean)

    //系统信息回调
    fun onSystemNot(code: Int, stream: String)

    //消息接受
    fun onMessageListen(chatBean: ChatBean)

    //赞
    fun onLit(chatBean: ChatBean)

    //用户状态改变
    fun onUserStateChange(chatBean: ChatBean, upordown: Boolean)

    //接受上麦下麦信息
    fun setWheat(wheatBean: WheatBean)

    fun onShowSendGift(chatBean: ChatBean)

    /*连接错误*/
    fun onError()
}
