/*
 * Runs the app as a viewer in TEACHER2's course live, while a LiveBase peer from goLive plays the
 * anchor. gifts opens the gift grid and waits for its three items. Row 0 opens the red envelope
 * dialog, and row 1 is the flower that sendFlower sends. Checks compare SaveInfo's balance before
 * and after and read the anchor peer's socket events. An envelope split is checked by adding the
 * app's share to the anchor's API grab.
 */
package com.norvarel.jinzhu.live;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.dialog.RedDialog;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 37 and 38: a viewer sends a gift, sends and grabs red envelopes; the anchor is on the other phone. */
public class GiftTest extends LiveBase {

    private Peer anchor() {
        // Course 4 chapter 401 is the live that enterCourseLive reaches from the course page.
        return goLive(TEACHER2, "live_type", "1", "course_id", "4", "chapter_id", "401");
    }

    /** The gift dialog from the room's gift button, its list loaded; row 0 is the red envelope. */
    private Dialog gifts(LivePlayerActivity live) {
        click(live, R.id.money);
        Dialog gifts = dialog();
        RecyclerView grid = gifts.findViewById(R.id.cvp);
        // The seed has three gifts; waiting here also ensures rows exist before clickRow picks
        // one.
        waitFor("the gifts", () -> grid.getAdapter().getItemCount() == 3);
        return gifts;
    }

    private void sendFlower(LivePlayerActivity live) {
        Dialog gifts = gifts(live);
        clickRow(gifts.findViewById(R.id.cvp), 1, R.id.bg);
        tap(gifts, R.id.send);
    }

    @Test
    public void sendAGift() {
        Peer anchor = anchor();
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        // The balance is read as BigDecimal so the comparison after sending is exact.
        BigDecimal before = new BigDecimal(SaveInfo.getMoney(app));
        sendFlower(live);
        waitFor("the gift sent", () -> "打赏成功".equals(toast()));
        // The flower costs exactly one; BigDecimal.equals also compares scale, so the stored
        // balance must keep the same decimals after the charge.
        assertEquals(before.subtract(BigDecimal.ONE), new BigDecimal(SaveInfo.getMoney(app)));
        // The anchor's socket must hear SendGift naming the gift and the sender.
        anchor.await("SendGift", "鲜花", "小明");
        // The container's first child is the gift banner shown in the viewer's own room.
        View banner = ((ViewGroup) live.findViewById(R.id.container)).getChildAt(0);
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals("打赏了鲜花", ((TextView) banner.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void aGiftBeyondTheBalanceOpensTheWallet() {
        // The company user's balance is too low for the flower.
        LivePlayerActivity live = enterCourseLive(COMPANY, anchor());
        sendFlower(live);
        waitFor("the refusal", () -> toast() != null);
        assertEquals("余额不足，请先充值", toast());
        // Besides the toast, the refusal starts the wallet screen.
        assertEquals(MymoneyActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendAndGrabARedEnvelope() {
        Peer anchor = anchor();
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        clickRow(gifts(live).findViewById(R.id.cvp), 0, R.id.bg);
        Dialog red = dialog();
        tap(red, R.id.redsend);
        // Sending with no amount only toasts and keeps the dialog open for the retry.
        assertEquals("请输入红包金额！", toast());
        ((TextView) red.findViewById(R.id.money)).setText("0.10");
        ((TextView) red.findViewById(R.id.count)).setText("2");
        tap(red, R.id.redsend);
        // the envelope comes back to every phone in the room, the sender's too
        String sent = anchor.await("SendRedEnvelopes", "red_envelopes_id");
        waitFor("the envelope", () -> showing(RedDialog.class));
        Dialog envelope = dialog();
        tap(envelope, R.id.open);
        TextView got = envelope.findViewById(R.id.openmoney);
        waitFor("the share", () -> got.getText().length() > 0);
        // The first element of the event's msg array has ct, itself a JSON string that holds the
        // id.
        String id = JSONObject.parseObject(JSONObject.parseObject(sent).getJSONArray("msg").getJSONObject(0).getString("ct")).getString("red_envelopes_id");
        // The anchor grabs the other share through redOpen; with 0.10 in 2 shares, 0.04 + 0.06
        // gives 0.10 at the same scale, so equals holds.
        String other = ok(post(HttpurlConfig.redOpen, anchor.token, "red_envelopes_id", id)).getJSONObject("data").getString("money");
        assertEquals(new BigDecimal("0.10"), new BigDecimal(got.getText().toString()).add(new BigDecimal(other)));
    }

    @Test
    public void anEnvelopeGrabbedEmptyShowsItRanOut() {
        Peer anchor = anchor();
        LivePlayerActivity live = enterCourseLive(LEARNER, anchor);
        // A one-share 0.01 envelope is created and then grabbed by the anchor itself, so it is
        // empty before the learner opens it.
        JSONObject red = ok(post(HttpurlConfig.redCreate, anchor.token, "money", "0.01", "number", "1", "stream", anchor.stream())).getJSONObject("data");
        ok(post(HttpurlConfig.redOpen, anchor.token, "red_envelopes_id", red.getString("red_envelopes_id")));
        // Announced as action 80 with the envelope token as ct, the message the learner's screen
        // turns into a RedDialog.
        anchor.say(JSONObject.parseObject("{\"_method_\":\"SendRedEnvelopes\",\"action\":\"80\",\"msgtype\":\"1\"}").fluentPut("ct", red.getString("red_envelopes_token")));
        waitFor("the envelope", () -> showing(RedDialog.class));
        Dialog envelope = dialog();
        assertTrue(((TextView) envelope.findViewById(R.id.redsendname)).getText().toString().startsWith("李老师"));
        tap(envelope, R.id.open);
        // Opening an emptied envelope shows the failed view instead of an amount.
        waitFor("the empty view", () -> envelope.findViewById(R.id.redopenfailedll).getVisibility() == View.VISIBLE);
    }
}
