/*
 * Drives enterprise meeting-room pages with the app as one user, while LiveBase's HTTP peer puts
 * rooms live when a test needs it. room opens EnterpriseActivity with a new-task intent and an
 * "id" extra, the way push routing does, and waits until the owner name has loaded. The tests
 * cover the password pad, playback of a recorded meeting, the web tools page reached from My, and
 * a push click handled while the app is in front.
 */
package com.norvarel.jinzhu.live;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.v.activity.EnterpriseActivity;
import com.norvarel.jinzhu.v.activity.EnterpriseMediaPlayActivity;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 77, 78, 81 and 83: enterprise meeting rooms. */
public class EnterpriseTest extends LiveBase {

    /** The room page as the push routing (AppAplication.logic) opens it. */
    private EnterpriseActivity room(String id) {
        // The new-task flag matters because the intent is started from the application context,
        // not from an activity.
        EnterpriseActivity room = open(EnterpriseActivity.class, new Intent(app, EnterpriseActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", id));
        waitFor("the room", () -> "星河科技".equals(((TextView) room.findViewById(R.id.classtitle)).getText().toString()));
        return room;
    }

    private static void keyIn(Dialog pad, String digits) {
        // Each digit is tapped on the pad view named "tv" plus that digit, looked up by name in
        // the app's package; a character with no such view makes the tap fail.
        for (char c : digits.toCharArray()) tap(pad, pad.getContext().getResources().getIdentifier("tv" + c, "id", pad.getContext().getPackageName()));
    }

    @Test
    public void enterARoomWithItsPassword() {
        // The company goes live in room 2 with live type 2 through the API, so the room has a live
        // to enter.
        goLive(COMPANY, "live_type", "2", "room_id", "2");
        login(LEARNER);
        EnterpriseActivity room = room("2");
        click(room, R.id.buyclassll);
        keyIn(dialog(), "123456");
        waitFor("the refusal", () -> "房间密码错误".equals(toast()));
        // A wrong code closes the pad, so it is opened again for the right one.
        click(room, R.id.buyclassll);
        keyIn(dialog(), "888888");
        LivePlayerActivity live = next(room, LivePlayerActivity.class);
        waitFor("the live", () -> "星河科技".equals(((TextView) live.findViewById(R.id.names)).getText().toString()));
    }

    @Test
    public void watchARoomsRecording() {
        login(COMPANY);
        EnterpriseActivity room = room("1");
        RecyclerView records = room.findViewById(R.id.rcv);
        // The adapter is null until the records load, so it is checked before its count.
        waitFor("the records", () -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);
        clickRow(records, records.getAdapter().getItemCount() - 1, R.id.bg);
        EnterpriseMediaPlayActivity play = next(room, EnterpriseMediaPlayActivity.class);
        waitFor("the recording", () -> "星河周会".equals(((TextView) play.findViewById(R.id.redsendname)).getText().toString()));
        // Moves the clock six seconds so the player's timed view changes have run before the
        // visibility checks.
        advance(6000);
        assertTrue(play.findViewById(R.id.sfv).isShown());
        // The offline player's title bar isn't shown here; 关闭 closes the player.
        assertFalse(play.findViewById(R.id.topll).isShown());
        assertTrue(play.findViewById(R.id.close).isShown());
        click(play, R.id.close);
        assertTrue(play.isFinishing());
    }

    /** Job 81: the company's web tools from its My page, signed for it. */
    @Test
    public void openTheEnterpriseWebTools() throws Exception {
        login(COMPANY);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.my);
        View row = main.findViewById(R.id.enterpriseroom);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("企业房间", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The page URL comes from the intent extra, so the check covers what the app built.
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(HttpurlConfig.webenterpriseroom));
        // The page is fetched for real, and its body must name the company user, showing the URL
        // signs in as it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户：星河科技"));
        }
    }

    /** Job 83: a push about a room, tapped while the app runs, opens that room. */
    @Test
    public void aPushOpensTheRoomWhileTheAppRuns() throws Exception {
        login(LEARNER);
        open(MainActivity.class);
        // A faked task list with MainActivity on top makes the click handler see the app as
        // running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The application's private handler is read by reflection so the push click can be fed in
        // directly.
        java.lang.reflect.Field f = app.getClass().getDeclaredField("notificationClickHandler");
        f.setAccessible(true);
        UMessage msg = new UMessage();
        // Custom payload type 2 with id 1 is a room push for room 1.
        msg.custom = "{\"type\":\"2\",\"id\":\"1\"}";
        ((UmengNotificationClickHandler) f.get(app)).dealWithCustomAction(app, msg);
        // The handler must start EnterpriseActivity with the room id, and room("1") then opens it
        // as that routing would.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterpriseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        room("1");
    }
}
