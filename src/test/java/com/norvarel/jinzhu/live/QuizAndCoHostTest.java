/*
 * Checks two viewer flows in a live room while a peer plays the anchor over HTTP and the socket.
 * In the quiz test the peer sends the first question of its bank to a meeting-room live; the app
 * shows the answer card, and after the clock moves on it shows the result mark and the count on
 * the chosen option. In the co-host test the app sends a request from the course live, the peer
 * accepts it, and the app shows the mic panel and then sends its push addresses to the anchor.
 * Each test starts the live with goLive before the learner opens the room, and waits for the room
 * or the join before the anchor acts.
 */
package com.norvarel.jinzhu.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.dialog.AnswerDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 39 and 40: a viewer answers the anchor's quiz and asks to co-host; the anchor is on the other phone. */
public class QuizAndCoHostTest extends LiveBase {

    @Test
    public void answerALiveQuiz() {
        // The live is started with answer_id "1"; the titlelist call below reads the questions by
        // this live's stream.
        Peer anchor = goLive(COMPANY, "live_type", "2", "room_id", "1", "answer_id", "1");
        login(LEARNER);
        // Room id "3" is the company's live; the name check that follows confirms the page loaded
        // it.
        LivePlayerActivity live = open(LivePlayerActivity.class, new Intent(app, LivePlayerActivity.class).putExtra("id", "3"));
        waitFor("the room", () -> "星河科技".equals(((TextView) live.findViewById(R.id.names)).getText().toString()));
        // The question is sent only after the learner's join (user "4") has reached the anchor, so
        // the viewer is in the room when it goes out.
        joined(anchor, "4");
        // the anchor puts the bank's first question, as its quiz button sends it
        JSONObject q = ok(post(HttpurlConfig.titlelist, anchor.token, "stream", anchor.stream())).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The question object is the message body as returned by the server; only the socket
        // method, action "90" and msgtype "1" are added to it.
        anchor.say(q.fluentPut("_method_", "Answer").fluentPut("action", "90").fluentPut("msgtype", "1"));
        waitFor("the quiz card", () -> showing(AnswerDialog.class));
        Dialog card = dialog();
        assertEquals("发现火情首先应该？", ((TextView) card.findViewById(R.id.title)).getText().toString());
        RecyclerView options = card.findViewById(R.id.rcv);
        // Tapping row 0 picks the first option.
        clickRow(options, 0, R.id.bg);
        // Moves the clock on ten seconds. The result mark is awaited only after this, so the test
        // expects it once time has passed, not straight after the tap.
        advance(10000);
        View mark = card.findViewById(R.id.answerlogo);
        waitFor("the result", () -> mark.getVisibility() == View.VISIBLE);
        // The mark is drawn from sure_green, which shows that the picked first option counted as
        // correct.
        assertEquals(R.drawable.sure_green, shadowOf(mark.getBackground()).getCreatedFromResId());
        // Row 0 must now show "1人", the learner's own answer; the row text doubles as the failure
        // message.
        assertTrue(rows(options).get(0), rows(options).get(0).contains("1人"));
    }

    @Test
    public void askToCoHost() {
        Peer anchor = goLive(TEACHER2, "live_type", "1", "course_id", "4", "chapter_id", "401");
        // Logs the learner in and opens the anchor's course live.
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        click(live, R.id.vchat);
        Dialog ask = dialog();
        // In this dialog the button with the id cancel is the one that sends the request, as the
        // state text checked next shows.
        tap(ask, R.id.cancel);
        assertEquals("申请成功，等待对方接受...", ((TextView) ask.findViewById(R.id.state)).getText().toString());
        // The anchor's peer must get ConnectVideo with action "1" and the learner's nickname.
        anchor.await("ConnectVideo", "\"action\":\"1\"", "小明");
        // the anchor accepts from its queue
        ok(post(HttpurlConfig.eventhewheatauthentication, anchor.token));
        // action "2" with touid "4" tells the learner the request was accepted; playitems is
        // empty.
        anchor.say(JSONObject.parseObject("{\"_method_\":\"ConnectVideo\",\"action\":\"2\",\"msgtype\":\"10\",\"touid\":\"4\",\"playitems\":[]}"));
        // Once accepted, the mic panel shows and the request button below is hidden.
        waitFor("on the mic", () -> live.findViewById(R.id.wheatcl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.findViewById(R.id.vchat).getVisibility());
        // once pushing, the co-host's addresses reach the anchor
        anchor.await("ConnectVideo", "\"action\":\"4\"", "rtmp://", "live2_");
    }
}
