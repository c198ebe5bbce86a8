package com.norvarel.jinzhu.live;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.v.utils.SocketMsgUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rule the room rests on: SocketMsgUtils reads the messages as the socket server relays them. */
public class SocketMessageTest extends LiveBase {

    @Test
    public void readsTheRoomMessagesAsRelayed() {
        Peer anchor = goLive(TEACHER2, "live_type", "1", "course_id", "4", "chapter_id", "401");
        Peer viewer = watch(LEARNER, "2");

        // the server's join notice: ct is the viewer's card, read with Gson as SocketUtils does
        SocketMsgUtils join = SocketMsgUtils.getFormatJsonMode(anchor.await("\"action\":\"0\"", "\"msgtype\":\"0\""));
        assertEquals("4", join.getUid());
        assertEquals("小明", new Gson().fromJson(join.getCt(), ChatBean.class).getUser_nicename());

        // a chat line comes back stamped with the sender, the stream and its retcode
        viewer.say(JSON.parseObject("{\"_method_\":\"SendMsg\",\"action\":\"0\",\"msgtype\":\"2\",\"ct\":\"你好\"}"));
        SocketMsgUtils line = SocketMsgUtils.getFormatJsonMode(anchor.await("你好"));
        assertEquals("2", line.getMsgtype());
        assertEquals("小明", line.getUname());
        assertEquals("000000", line.getRetcode());
        assertEquals(anchor.stream(), line.getStream());

        // a gift sent as the app sends it ({msg:[...]}, key unquoted) comes back with what was paid for in ct2
        String token = ok(post(HttpurlConfig.sedgift, viewer.token, "anchor_id", "2", "stream", anchor.stream(), "type", "1", "gift_id", "1", "number", "1"))
                .getJSONObject("data").getString("gift_token");
        viewer.socket.emit("broadcast", "{msg:[{\"_method_\":\"SendGift\",\"action\":\"0\",\"msgtype\":\"1\",\"ct\":\"" + token + "\"}]}");
        SocketMsgUtils gift = SocketMsgUtils.getFormatJsonMode(anchor.await("SendGift"));
        assertEquals("0", gift.getAction());
        assertEquals("鲜花", JSON.parseObject(gift.getCt2(), ChatBean.class).getGift_name());
    }

    @Test
    public void readsAFlatNotice() {
        Peer inbox = own("4");
        String follow = ok(post(HttpurlConfig.teacherdetail, token(LEARNER), "user_id", "1")).getJSONObject("data").getString("is_follow");
        if (!"1".equals(follow)) ok(post(HttpurlConfig.attention, token(LEARNER), "anchor_id", "1"));
        ok(post(HttpurlConfig.UMPush, "", "title", "开播提醒", "text", "再测", "user_id", "1", "msg_type", "3"));
        SocketMsgUtils notice = SocketMsgUtils.getFormatJsonMode(inbox.await("再测"));
        assertEquals("SystemNot", notice.get_method_());
        assertEquals("开播提醒 再测", notice.getCt());
        assertEquals("3", notice.getMsgtype());
    }
}
