/*
 * Drives the app as the broadcaster on one simulated phone, while LiveBase peers act as viewers
 * through the API and socket.io servers. Each test reaches a pushing StartLiveActivity through
 * startLive. teacherLive does this for a course chapter, and roomLive does it for an enterprise
 * room with a picked question bank. The test then checks the anchor's screen and what the peer's
 * socket receives. Joining a socket is detected by counting the app's "socket" log lines for the
 * server's conn reply. The tests rely on seed users, chapters, rooms, banks and questions.
 */
package com.norvarel.jinzhu.live;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.v.activity.CloseLiveActvity;
import com.norvarel.jinzhu.v.activity.CourseManagementActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.StartLiveActivity;
import com.norvarel.jinzhu.v.dialog.AdminSetDialog;
import com.norvarel.jinzhu.v.dialog.AnswerDialog;
import com.norvarel.jinzhu.v.dialog.LivePusherSelectorDialog;
import com.norvarel.jinzhu.v.dialog.PersonInfoDialog;
import com.norvarel.jinzhu.v.dialog.QuestionbankDialog;
import com.norvarel.jinzhu.v.dialog.WheatListDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 41, 42, 44, 45, 47 (anchor): the app is the anchor, a viewer is on the other phone. */
public class AnchorTest extends LiveBase {

    /** The main screen's go-live entry, the kind picked in its dialog: the broadcaster screen. */
    private StartLiveActivity startLive(String mobile, int kind) {
        login(mobile);
        MainActivity main = open(MainActivity.class);
        // the home page's notice socket first, so that the room's socket is told apart below
        waitFor("the notice socket", () -> logged("socket", "连接接过") >= 1);
        // The go-live entry must be visible for this user, so a wrong account fails here rather
        // than at the click.
        assertEquals(View.VISIBLE, main.findViewById(R.id.startlive).getVisibility());
        click(main, R.id.startlive);
        // kind is a view id inside the selector dialog, R.id.teacherlive or R.id.enterpriselive,
        // so tapping it picks the kind of live.
        tap(dialog(), kind);
        // tap idles the main looper, so the selector's dismiss has already run when this is
        // checked.
        assertTrue(!showing(LivePusherSelectorDialog.class));
        return next(main, StartLiveActivity.class);
    }

    /**
     * The cast means an id that is not a TextView throws ClassCastException instead of returning
     * text.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /**
     * All bound chat rows are joined into one string, so a contains check finds a line whatever
     * row it landed in.
     */
    private static String chat(StartLiveActivity a) {
        return rows((RecyclerView) a.findViewById(R.id.chatlist)).toString();
    }

    /** Teacher 2 live on course 4's chapter, the learner watching on the other phone. */
    private StartLiveActivity teacherLive() {
        StartLiveActivity live = startLive(TEACHER2, R.id.teacherlive);
        // TEACHER2 has a chapter to stream, so the screen loads its title instead of the refusal
        // that COMPANY gets.
        waitFor("the chapter", () -> text(live, R.id.title).equals("手绘入门直播课 线条练习"));
        // Taken before start, after the home socket was already counted in startLive, so only a
        // later rise proves the room's own socket joined.
        long sockets = logged("socket", "连接接过");
        click(live, R.id.start);
        waitFor("pushing", () -> live.findViewById(R.id.pushlive).getVisibility() == View.VISIBLE);
        waitFor("the room's socket", () -> logged("socket", "连接接过") > sockets);
        return live;
    }

    @Test
    public void goLiveAsATeacher() {
        StartLiveActivity live = teacherLive();
        assertEquals("李老师", text(live, R.id.username));
        // The learner enters anchor id "2" through the API and socket, as the other phone would.
        watch(LEARNER, "2");
        waitFor("the viewer's arrival", () -> chat(live).contains("小明进入直播间"));
        // The counter reads one viewer once the arrival line is in the chat.
        assertEquals("1人在观看", text(live, R.id.online));
    }

    @Test
    public void aTeacherWithoutAChapterIsSentToTheCourses() {
        // COMPANY has no chapter to stream, so the teacher kind leads to the refusal dialog.
        StartLiveActivity live = startLive(COMPANY, R.id.teacherlive);
        waitFor("the refusal", () -> showing(com.norvarel.jinzhu.v.dialog.CloseSelectorDialog.class));
        Dialog d = dialog();
        assertEquals("您还没有可以直播的课程章节，请先添加", text(d, R.id.num));
        tap(d, R.id.sure);
        // Confirming the refusal must start course management from the broadcaster screen.
        next(live, CourseManagementActivity.class);
    }

    /** The company's first room, with question bank 1 picked at the start. */
    private StartLiveActivity roomLive() {
        StartLiveActivity live = startLive(COMPANY, R.id.enterpriselive);
        waitFor("the room", () -> text(live, R.id.title).equals("星河周会"));
        click(live, R.id.start);
        // With the enterprise kind, start first asks for a question bank before pushing.
        Dialog banks = dialog();
        assertTrue(banks instanceof QuestionbankDialog);
        RecyclerView rcv = banks.findViewById(R.id.rcv);
        // The seed company owns exactly one bank; waiting for it makes the row exist before
        // clickRow.
        waitFor("the banks", () -> rcv.getAdapter().getItemCount() == 1);
        tap(banks, R.id.sure);
        // Confirming with nothing selected only toasts and leaves the dialog open, which the
        // second confirm below relies on.
        assertEquals("请选择题库", toast());
        clickRow(rcv, 0, R.id.bg);
        // Counted just before the confirm that starts pushing, so the wait at the end sees only
        // the room socket's conn reply.
        long sockets = logged("socket", "连接接过");
        tap(banks, R.id.sure);
        waitFor("pushing", () -> live.findViewById(R.id.pushlive).getVisibility() == View.VISIBLE);
        waitFor("the room's socket", () -> logged("socket", "连接接过") > sockets);
        return live;
    }

    @Test
    public void goLiveInAnEnterpriseRoom() {
        StartLiveActivity live = roomLive();
        assertEquals("星河科技", text(live, R.id.username));
        // The learner's liveplayer call for anchor 3 must report live type 2 and bank 1, proving
        // the bank choice reached the server.
        JSONObject room = ok(post(HttpurlConfig.liveplayer, token(LEARNER), "anchor_id", "3")).getJSONObject("data");
        assertEquals("2", room.getString("live_type"));
        assertEquals("1", room.getString("answer_id"));
    }

    /** Job 44: the anchor puts a question of the live's bank to the room. */
    @Test
    public void putAQuizToTheRoom() {
        StartLiveActivity live = roomLive();
        Peer viewer = watch(LEARNER, "3");
        click(live, R.id.more);
        // The more menu's question entry opens the live bank's questions.
        tap(dialog(), R.id.questionll);
        Dialog questions = dialog();
        RecyclerView rcv = questions.findViewById(R.id.rcv);
        clickRow(rcv, 0, R.id.bg);
        assertEquals("1 发现火情首先应该？", text(rcv.getChildAt(0), R.id.num) + " " + text(rcv.getChildAt(0), R.id.content));
        tap(questions, R.id.sure);
        // The viewer's socket must get an Answer event carrying both the question and an option
        // text.
        viewer.await("Answer", "发现火情首先应该？", "拨打119");
        waitFor("the anchor's own quiz card", () -> showing(AnswerDialog.class));
        assertEquals("发现火情首先应该？", text(dialog(), R.id.title));
    }

    /** Job 44: a viewer asks to co-host; the anchor accepts from the queue and plays the co-host. */
    @Test
    public void acceptACoHostFromTheQueue() {
        StartLiveActivity live = teacherLive();
        Peer viewer = watch(LEARNER, "2");
        // ConnectVideo action 1 is the viewer's co-host request, which raises the badge checked
        // next.
        viewer.say(JSONObject.parseObject("{\"_method_\":\"ConnectVideo\",\"action\":\"1\",\"msgtype\":\"10\"}"));
        waitFor("the request badge", () -> live.findViewById(R.id.msg).getVisibility() == View.VISIBLE);
        click(live, R.id.vchat);
        Dialog queue = dialog();
        assertTrue(queue instanceof WheatListDialog);
        // The sure button in row 0 of the queue accepts that request.
        clickRow(queue.findViewById(R.id.list), 0, R.id.sure);
        // The anchor answers with ConnectVideo action 2 and touid 4, and the viewer peer must hear
        // it.
        viewer.await("ConnectVideo", "\"action\":\"2\"", "\"touid\":\"4\"");
        // The viewer fetches its co-host URLs from eventhewheat for anchor 2, as the co-host phone
        // would.
        JSONObject wheat = ok(post(HttpurlConfig.eventhewheat, viewer.token, "anchor_id", "2")).getJSONObject("data");
        // Action 4 hands the anchor the co-host's play and push URLs, from which it shows the
        // co-host picture.
        viewer.say(new JSONObject().fluentPut("_method_", "ConnectVideo").fluentPut("action", "4").fluentPut("msgtype", "10")
                .fluentPut("playurl", wheat.getString("playurl")).fluentPut("pushurl", wheat.getString("push")));
        waitFor("the co-host's picture", () -> live.findViewById(R.id.wheatcl).getVisibility() == View.VISIBLE);
    }

    /** Job 45: the anchor opens a viewer's card from a chat line and mutes them. */
    @Test
    public void muteAViewerFromTheirCard() {
        StartLiveActivity live = teacherLive();
        Peer viewer = watch(LEARNER, "2");
        viewer.say(JSONObject.parseObject("{\"_method_\":\"SendMsg\",\"action\":\"0\",\"msgtype\":\"2\",\"ct\":\"老师好\"}"));
        RecyclerView lines = live.findViewById(R.id.chatlist);
        waitFor("the line", () -> chat(live).contains("老师好"));
        // The viewer's line is expected as the newest, last row; clicking its content opens the
        // sender's card.
        clickRow(lines, lines.getAdapter().getItemCount() - 1, R.id.chatcontent);
        Dialog card = dialog();
        assertTrue(card instanceof PersonInfoDialog);
        waitFor("the card", () -> text(card, R.id.name).equals("小明"));
        tap(card, R.id.admin);
        Dialog manage = dialog();
        assertTrue(manage instanceof AdminSetDialog);
        // The manage dialog's banned button mutes the viewer; success shows a toast and a notice
        // in the chat.
        tap(manage, R.id.banned);
        waitFor("muted", () -> "禁言成功！".equals(toast()));
        waitFor("the notice", () -> chat(live).contains("小明被禁言5分钟"));
        // Once muted, another message must come back to the viewer in an event carrying both its
        // text and 409002.
        viewer.say(JSONObject.parseObject("{\"_method_\":\"SendMsg\",\"action\":\"0\",\"msgtype\":\"2\",\"ct\":\"为什么\"}"));
        viewer.await("为什么", "409002");
    }

    /** Job 47, anchor side: ending the live shows its summary and tells the room. */
    @Test
    public void endTheLive() {
        StartLiveActivity live = roomLive();
        Peer viewer = watch(LEARNER, "3");
        // The close button and its confirm end the live and open the summary.
        click(live, R.id.closells);
        tap(dialog(), R.id.sure);
        CloseLiveActvity end = next(live, CloseLiveActvity.class);
        waitFor("the summary", () -> text(end, R.id.title).equals("星河周会"));
        // The summary counts the one viewer who joined.
        assertEquals("1", text(end, R.id.online));
        // The viewer must get an action 18 event naming the room's stream.
        viewer.await("\"action\":\"18\"", viewer.stream());
    }
}
