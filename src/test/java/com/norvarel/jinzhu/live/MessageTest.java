/*
 * Drives the learner's side of messaging against the running back end. One test opens teacher 1's
 * page, enters the chat room and trades one line each way with a peer that holds user 1's socket.
 * The other makes the learner follow teacher 1, posts a live-start push through the server, and
 * follows the notice from the home screen's counter and badge into the inbox overview and its
 * detail list. Both log in as the learner before opening any page, and both wait for the app's
 * socket to log its connect reply before anything is sent or pushed.
 */
package com.norvarel.jinzhu.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.activity.ChaRoomActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.MessageListActivity;
import com.norvarel.jinzhu.v.activity.MessageListDetailActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 49 and 82: a letter to a teacher, and notices pushed to the home screen and read in the inbox. */
public class MessageTest extends LiveBase {

    /** Waits until the app's socket logged the server's conn reply under that tag and text. */
    private static void connected(String tag, String text) {
        // Passes once at least one log line under the tag carries the text. Callers run it before
        // sending or pushing, so the test acts only after the app reports the server's reply.
        waitFor("the app's socket", () -> logged(tag, text) > 0);
    }

    @Test
    public void writeToATeacher() {
        login(LEARNER);
        Peer teacher = own("1");
        // The id extra "1" is the same user the peer below owns, so lines sent from this page
        // reach that peer.
        TeacherActivity page = open(TeacherActivity.class, new Intent(app, TeacherActivity.class).putExtra("id", "1"));
        // The name view is filled once the teacher's details arrive, so waiting on it keeps the
        // chat button from being tapped on an empty page.
        waitFor("the teacher", () -> "王老师".equals(((TextView) page.findViewById(R.id.redsendname)).getText().toString()));
        click(page, R.id.touch_this);
        ChaRoomActivity chat = next(page, ChaRoomActivity.class);
        assertEquals("王老师", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // The chat page's own socket must have logged its handshake reply before a send can be
        // expected to reach the peer.
        connected("握手成功", "ok");
        RecyclerView lines = chat.findViewById(R.id.recyclerView);
        click(chat, R.id.send);
        // A send with nothing typed adds no row, so the count is still 0.
        assertEquals(0, lines.getAdapter().getItemCount());
        type(chat, R.id.sendText, "老师，第二课什么时候讲？");
        click(chat, R.id.send);
        // One typed line makes exactly one row on the learner's side, before any reply comes back.
        assertEquals(1, lines.getAdapter().getItemCount());
        // The teacher's peer must get a SendMsg frame that carries both the text and the learner's
        // nickname.
        teacher.await("SendMsg", "老师，第二课什么时候讲？", "小明");
        // uid "4" is the learner's id, the same id the server stamps on the learner's frames in
        // the other tests.
        teacher.socket.emit("sendmsg", new org.json.JSONObject(java.util.Map.of("uid", "4", "msg", "明晚八点", "msgid", "1")));
        waitFor("the answer", () -> rows(lines).toString().contains("明晚八点"));
    }

    @Test
    public void aNoticeReachesTheHomeScreenAndTheInbox() {
        login(LEARNER);
        String learner = token(LEARNER);
        // Follows teacher 1 only when is_follow is not "1", so the test starts from a followed
        // state whatever state the account was left in.
        if (!"1".equals(ok(post(HttpurlConfig.teacherdetail, learner, "user_id", "1")).getJSONObject("data").getString("is_follow")))
            ok(post(HttpurlConfig.attention, learner, "anchor_id", "1"));
        MainActivity main = open(MainActivity.class);
        // The home page's socket must be connected before the push is posted, or the notice could
        // go out before anyone is listening.
        connected("socket", "连接接过");
        // the teacher goes live and the followers are told
        ok(post(HttpurlConfig.UMPush, "", "title", "开播提醒", "text", "王老师开始上课了", "user_id", "1", "msg_type", "3"));
        // The saved counter must be exactly 1 after this one notice.
        waitFor("the counter", () -> SaveInfo.getsubscribecount(app) == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.messageshow).getVisibility());

        click(main, R.id.timelogo);
        MessageListActivity inbox = next(main, MessageListActivity.class);
        TextView latest = inbox.findViewById(R.id.subscribecontent);
        // The overview line joins the notice's title and text with one space: title + " " + text.
        waitFor("the overview", () -> latest.getText().toString().equals("开播提醒 王老师开始上课了"));
        click(inbox, R.id.subsribebg);
        MessageListDetailActivity list = next(inbox, MessageListDetailActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor("the messages", () -> rows(rcv).toString().contains("王老师开始上课了"));
        // Row 0 of the detail list must hold this notice's title.
        assertTrue(rows(rcv).get(0).contains("开播提醒"));
        // The inbox is still open under the detail page, so its purchase entry can be tapped next.
        click(inbox, R.id.buybg);
        MessageListDetailActivity bought = next(inbox, MessageListDetailActivity.class);
        // Both extras are joined with "|" so one assertion checks that the same detail page is
        // opened with title 消费消息 and msgtype "4".
        assertEquals("消费消息|4", bought.getIntent().getStringExtra("title") + "|" + bought.getIntent().getStringExtra("msgtype"));
    }
}
