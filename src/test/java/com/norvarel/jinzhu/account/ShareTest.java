/*
 * Checks each share entry point: a course, a teacher, an enterprise room and the invite screen.
 * Each ends in a missing-app toast, as the tests expect no WeChat, QQ or Weibo client. screen
 * opens a detail activity with an id extra. share opens the share sheet, clears earlier toasts and
 * taps one platform, and the test then reads the toast that tap produced.
 */
package com.norvarel.jinzhu.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.EnterpriseActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.QRCodeShareActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 89–91: sharing a course, a teacher, a room and inviting friends; no platform app is installed. */
public class ShareTest extends AccountBase {

    private <T extends Activity> T screen(Class<T> type, String id) {
        return open(type, new Intent(app, type).putExtra("id", id));
    }

    /** Opens the share sheet from the screen's share button and taps a platform on it. */
    private static Dialog share(Activity a, int button, int platform) {
        click(a, button);
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        // Clearing here keeps a toast raised while the screen loaded from being read as the
        // platform's answer.
        clearToasts();
        click(sheet.findViewById(platform));
        return sheet;
    }

    @Test
    public void shareACourse() {
        newUser();
        // A live course, as the home page's live list opens it.
        ClassDetailActivity course = screen(ClassDetailActivity.class, "3");
        // What is shared depends on the loaded course, so the test waits for its name before
        // opening the sheet.
        waitFor("course", () -> text(course, R.id.coursename).startsWith("每周直播答疑"));
        share(course, R.id.sharell, R.id.wxlogo);
        assertEquals("您还没有安装微信请先安装在分享！", toast());
    }

    @Test
    public void shareATeacherAndARoom() {
        newUser();
        TeacherActivity teacher = screen(TeacherActivity.class, "1");
        waitFor("teacher", () -> "王老师".equals(text(teacher, R.id.redsendname)));
        share(teacher, R.id.sharemain, R.id.qq);
        assertEquals("您还没有安装QQ请先安装在分享！", toast());

        EnterpriseActivity room = screen(EnterpriseActivity.class, "1");
        waitFor("room", () -> "星河科技".equals(text(room, R.id.teachername)));
        Dialog sheet = share(room, R.id.sharell, R.id.sina);
        assertEquals("您还没有安装新浪微博请先安装在分享！", toast());
        // The sheet is still showing after the failed Weibo tap.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void inviteFriendsWithTheQrCode() {
        newUser();
        MainActivity main = open(MainActivity.class);
        click(myTab(main).getView().findViewById(R.id.recommended));
        QRCodeShareActivity invite = next(main, QRCodeShareActivity.class);
        assertEquals(SaveInfo.getNickname(app), text(invite, R.id.redsendname));
        click(invite, R.id.wx);
        assertEquals("您还没有安装微信请先安装微信！", toast());
        // Unlike the share sheets, the invite screen's WeChat button leaves no dialog showing.
        assertFalse(dialog() != null && dialog().isShowing());
        click(invite, R.id.right);
        WebViewActivity mine = next(invite, WebViewActivity.class);
        assertEquals("推荐有奖", text(mine, R.id.title));
        // Only the start of the page URL is fixed; whatever the screen appends after
        // websrecommended is not checked.
        assertTrue(mine.getIntent().getStringExtra("url").startsWith(HttpurlConfig.websrecommended));
    }
}
