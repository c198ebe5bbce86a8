/*
 * Puts the learner in a live room while a peer plays the anchor, and checks what each side sees:
 * the join notice and viewer count, the anchor's chat lines, masked words, likes, following, the
 * gift ranking, and the closing page when the live ends. Most tests use the course live from
 * anchor(), and chat() flattens the chat list into one string for contains checks. The
 * meeting-room test opens the company's room by id instead and waits for the join before the
 * anchor acts. The word-filter test runs the start-up page first, before the live exists.
 */
package com.norvarel.jinzhu.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.v.activity.CloseUserActivity;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.RoomRankActivity;
import com.norvarel.jinzhu.v.activity.StartActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36, 46, 47 (viewer) and 48: a viewer in a live room, the anchor on the other phone. */
public class WatchTest extends LiveBase {

    private Peer anchor() {
        // Starts TEACHER2's course live on course "4", chapter "401", with the same arguments the
        // other course-live tests use.
        return goLive(TEACHER2, "live_type", "1", "course_id", "4", "chapter_id", "401");
    }

    private static String chat(LivePlayerActivity live) {
        // The string of all rows lets one contains check look at the whole chat, whichever row
        // holds the line.
        return rows((RecyclerView) live.findViewById(R.id.chatlist)).toString();
    }

    @Test
    public void watchALive() {
        Peer anchor = anchor();
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        // the anchor's phone was told the viewer came in (ct: the viewer's card); the viewer counts itself
        anchor.await("小明", "\"action\":\"0\"", "\"msgtype\":\"0\"");
        // The count includes the viewer itself, so one viewer reads "1人在观看".
        assertEquals("1人在观看", ((TextView) live.findViewById(R.id.roompeople)).getText().toString());
        anchor.say(JSONObject.parseObject("{\"_method_\":\"SendMsg\",\"action\":\"0\",\"msgtype\":\"2\",\"ct\":\"欢迎来听课\"}"));
        waitFor("the anchor's line", () -> chat(live).contains("欢迎来听课"));
        // The anchor's line shows with the anchor's name as well as the text.
        assertTrue(chat(live), chat(live).contains("李老师"));
    }

    /** Job 48 and the word filter: the list comes from the start-up update reply. */
    @Test
    public void chatMasksTheSensitiveWords() {
        StartActivity start = open(StartActivity.class);
        advance(1500);
        // Advancing 1.5 s and waiting for the start page to launch its next page makes sure its
        // start-up replies are in before the live opens.
        waitFor("the start-up replies", () -> shadowOf(start).peekNextStartedActivity() != null);
        Peer anchor = anchor();
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        click(live, R.id.chat);
        Dialog box = dialog();
        TextView edit = box.findViewById(R.id.edit);
        // Sending from an empty box gives the toast "内容不能为空！" and leaves the dialog open.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("内容不能为空！", toast());
        edit.setText("你真是个笨蛋");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A non-empty send closes the dialog.
        assertTrue(!box.isShowing());
        // The mask is applied before sending: the two characters of 笨蛋 reach the anchor as "**",
        // along with the learner's nickname and retcode "000000".
        anchor.await("你真是个**", "小明", "000000");
        waitFor("the line", () -> chat(live).contains("你真是个**"));
    }

    /** Job 46: like, follow, and the gift ranking from the room's coin counter. */
    @Test
    public void likeFollowAndSeeTheRanking() {
        Peer anchor = anchor();
        // TEACHER gifts the anchor before the learner enters, so the ranking opened below has a
        // giver; that giver's name is the one checked on the podium.
        ok(post(HttpurlConfig.sedgift, token(TEACHER), "anchor_id", "2", "stream", anchor.stream(), "type", "1", "gift_id", "2", "number", "1"));
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        click(live, R.id.like);
        // One like yields two frames at the anchor: a "light" frame with the learner's nickname,
        // and a chat line with heart "1".
        anchor.await("light", "小明");
        anchor.await("给主播点了大大的赞", "\"heart\":\"1\"");
        // The viewer's own chat shows the like as the nickname followed by the text.
        waitFor("the like line", () -> chat(live).contains("小明给主播点了大大的赞"));

        click(live, R.id.attention);
        waitFor("followed", () -> "关注成功！".equals(toast()));
        // After the follow succeeds the follow button is hidden.
        assertEquals(View.GONE, live.findViewById(R.id.attention).getVisibility());

        click(live, R.id.roommoneyll);
        RoomRankActivity rank = next(live, RoomRankActivity.class);
        waitFor("the podium", () -> "王老师".equals(((TextView) rank.findViewById(R.id.onename)).getText().toString()));
    }

    /** Job 47, viewer side: the anchor ends the live and the viewer gets the closing page (a meeting room's live, entered as its page does). */
    @Test
    public void theViewerIsToldTheLiveEnded() {
        // A meeting-room live with no quiz bank.
        Peer anchor = goLive(COMPANY, "live_type", "2", "room_id", "1");
        login(LEARNER);
        LivePlayerActivity live = open(LivePlayerActivity.class, new Intent(app, LivePlayerActivity.class).putExtra("id", "3"));
        waitFor("the room", () -> "星河科技".equals(((TextView) live.findViewById(R.id.names)).getText().toString()));
        joined(anchor, "4");
        // The live is closed on the server first, then announced with CloseLive, action "10",
        // msgtype "4".
        ok(post(HttpurlConfig.closeLivestate, anchor.token, "anchor_id", "3"));
        anchor.say(JSONObject.parseObject("{\"_method_\":\"CloseLive\",\"action\":\"10\",\"msgtype\":\"4\",\"ct\":\"主播下播\"}"));
        CloseUserActivity end = next(live, CloseUserActivity.class);
        // The closing page replaces the live page, which must already be finishing.
        assertTrue(live.isFinishing());
        assertEquals("关注ta", ((TextView) end.findViewById(R.id.attention)).getText().toString());
    }
}
