/*
 * Tests the course pages against the test server. The cases cover a live course's countdown and
 * chapters, a paid replay in the full player, subscribing and collecting, and a recorded course's
 * intro, chapters and slides. They also cover the paid trial limit, study time saved when the
 * system closes the screens, comments, buying with coins and a coupon, and casting to a TV.
 * videoCourse and playing are shared with the cache tests. The first opens a recorded course and
 * waits for its chapter list; the second advances the clock until the player has set the seek
 * bar's length.
 */
package com.norvarel.jinzhu.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.activity.BuyClassActivity;
import com.norvarel.jinzhu.v.activity.CastTvActvity;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.CollectionActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.CommentActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MediaPlayerActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.utils.RatingBar;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-25 and 27: a course's pages, subscribing, playing, comments, buying and casting. */
public class CourseTest extends CourseBase {

    /** The recorded-course page as the home list opens it, once its chapters are loaded. */
    static ClassVideoDetailActivity videoCourse(String id) {
        // The intent names the app's package and class directly rather than taking a context.
        ClassVideoDetailActivity a = open(ClassVideoDetailActivity.class, new Intent().setClassName("com.norvarel.jinzhu", ClassVideoDetailActivity.class.getName()).putExtra("id", id));
        // Page 1 of the course pager holds the chapter list.
        RecyclerView chapters = page(a, R.id.cvp, 1).getView().findViewById(R.id.rcv);
        waitFor("chapters", () -> rows(chapters) > 0);
        return a;
    }

    /** Lets the player run until the first progress has reached the seek bar. */
    static SeekBar playing(Activity a) {
        SeekBar bar = a.findViewById(R.id.progress);
        // Each poll moves the clock 200 ms so the player can keep running; the test lessons give
        // the bar a max of 300.
        waitFor("playing", () -> {
            advance(200);
            return bar.getMax() == 300;
        });
        return bar;
    }

    static void seek(SeekBar bar, int to) {
        // The listener's stop-tracking callback is called as if a finger had let go of the bar at
        // this point.
        bar.setProgress(to);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        advance(10);
    }

    @Test
    public void liveCourseShowsCountdownAndChapters() {
        ClassDetailActivity a = open(ClassDetailActivity.class, new Intent(app, ClassDetailActivity.class).putExtra("id", "4"));
        // The course name filling in shows the detail has loaded.
        waitFor("detail", () -> text(a.getWindow().getDecorView(), R.id.coursename).length() > 0);
        View d = a.getWindow().getDecorView();
        assertEquals("手绘入门直播课--李老师", text(d, R.id.coursename));
        // Only the form of the countdown is checked, since its last fields change with time.
        assertTrue(text(d, R.id.time), text(d, R.id.time).matches("00:00:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom).findViewById(R.id.appointment).getVisibility());
        Fragment chapters = page(a, R.id.cvp, 1);
        waitFor("chapters", () -> chapters.getView() != null && rows(chapters.getView().findViewById(R.id.rcv)) == 1);
        assertTrue(texts(chapters.getView()).contains("线条练习"));
        clickRow(chapters.getView().findViewById(R.id.rcv), 0, R.id.bg);
        // Tapping a chapter before the live starts only shows a toast.
        assertEquals("直播还未开启！", toast());
    }

    private static Fragment liveChapters(String course) {
        ClassDetailActivity a = open(ClassDetailActivity.class, new Intent().setClassName("com.norvarel.jinzhu", ClassDetailActivity.class.getName()).putExtra("id", course));
        Fragment f = page(a, R.id.cvp, 1);
        // Both uses pass course 3, whose list has two chapter rows.
        waitFor("chapters", () -> f.getView() != null && rows(f.getView().findViewById(R.id.rcv)) == 2);
        return f;
    }

    @Test
    public void replayOfAPaidLiveCourseOpensOnlyOnceBoughtInTheFullPlayer() {
        Fragment notBought = liveChapters("3");
        clickRow(notBought.getView().findViewById(R.id.rcv), 0, R.id.bg);
        // Logged out, the replay is refused with a toast.
        assertEquals("您还没有参加课程，请先参加课程！", toast());

        // This account has bought course 3.
        login("13800000023");
        Fragment bought = liveChapters("3");
        clickRow(bought.getView().findViewById(R.id.rcv), 0, R.id.bg);
        MediaPlayerActivity player = next(bought.getActivity(), MediaPlayerActivity.class);
        // The player gets the first chapter's id, 301.
        assertEquals("301", player.getIntent().getStringExtra("id"));
        playing(player);
        assertEquals("王老师", text(player.getWindow().getDecorView(), R.id.redsendname));
        // The controls hide after 5 s and the picture stays; a tap on it brings them back.
        advance(6000);
        assertTrue(player.findViewById(R.id.sfv).isShown());
        assertFalse(player.findViewById(R.id.bottom).isShown());
        click(player, R.id.sfv);
        assertTrue(player.findViewById(R.id.bottom).isShown());
        assertTrue(player.findViewById(R.id.close).isShown());

        // 选集 opens the replay's parts in the drawer; a tap on the second plays it.
        click(player, R.id.selectionimg);
        DrawerLayout drawer = player.findViewById(R.id.drawer_layout);
        // It slides in as the screen draws.
        advance(1000);
        // Drawing the whole window once on a 480 by 800 bitmap lets the drawer's position be
        // computed before it is checked.
        player.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertTrue(drawer.isDrawerVisible(Gravity.LEFT));
        RecyclerView parts = player.findViewById(R.id.selctionrv);
        assertEquals("片段2", rowText(parts, 1, R.id.selectionname));
        clickRow(parts, 1, R.id.bg);
        // The part being played is read from the player's fields by reflection: logic, then
        // tencentMediaPlayer, then its url.
        Object media = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "logic"), "tencentMediaPlayer");
        assertTrue(ReflectionHelpers.<String>getField(media, "url").endsWith("/files/replay301b.mp4"));
        click(player, R.id.close);
        assertTrue(player.isFinishing());
    }

    @Test
    public void subscribeAndCollectCourses() {
        login("13800000021");
        ClassDetailActivity live = open(ClassDetailActivity.class, new Intent(app, ClassDetailActivity.class).putExtra("id", "4"));
        waitFor("detail", () -> text(live.getWindow().getDecorView(), R.id.coursename).length() > 0);
        live.findViewById(R.id.bottom).findViewById(R.id.appointment).performClick();
        // Success is seen through the toast; a reopened page then shows the saved state.
        waitFor("subscribed", () -> "收藏成功！".equals(toast()));
        ClassDetailActivity again = open(ClassDetailActivity.class, new Intent(app, ClassDetailActivity.class).putExtra("id", "4"));
        waitFor("reloaded", () -> "已预约".equals(text(again.findViewById(R.id.bottom), R.id.appointment)));
        // An already booked course cannot be booked again.
        assertFalse(again.findViewById(R.id.bottom).findViewById(R.id.appointment).isEnabled());
        CollectionActivity mine = open(CollectionActivity.class);
        Fragment courses = page(mine, R.id.vp, 0);
        // The collection screen's first page lists collected courses.
        waitFor("collections", () -> courses.getView() != null && texts(courses.getView()).contains("手绘入门直播课"));

        ClassVideoDetailActivity video = videoCourse("2");
        View like = video.findViewById(R.id.likell);
        like.performClick();
        // Collecting switches the like button's background, which is compared by its drawable
        // resource id.
        waitFor("collected", () -> shadowOf(like.getBackground()).getCreatedFromResId() == R.drawable.like_withe);
        like.performClick();
        waitFor("uncollected", () -> "取消收藏成功！".equals(toast()));
    }

    @Test
    public void recordedCourseShowsIntroCommentsChaptersAndLockedSlides() {
        ClassVideoDetailActivity a = videoCourse("1");
        // Course 1 is paid; course 2 is used for the free cases.
        assertEquals("单课程购买 30金猪币", text(a.getWindow().getDecorView(), R.id.courserbuy));
        View intro = page(a, R.id.cvp, 0).getView();
        // The intro page waits for the related courses and for one comment row, which is the
        // empty-list row.
        waitFor("related", () -> rows(intro.findViewById(R.id.related)) > 0 && rows(intro.findViewById(R.id.commentlist)) == 1);
        assertEquals("商务英语入门", text(intro, R.id.title));
        // No comment yet: the list shows its empty row.
        assertEquals("暂无评论~", texts(intro.findViewById(R.id.commentlist)));
        View chapters = page(a, R.id.cvp, 1).getView();
        String list = texts(chapters.findViewById(R.id.rcv));
        // The message in the assertion is the whole list text, shown if the check fails.
        assertTrue(list, list.contains("第一课 问候") && list.contains("试看") && list.contains("第二课 会议"));
        RecyclerView ppt = chapters.findViewById(R.id.pptlist);
        assertEquals(1, rows(ppt));
        assertTrue(texts(ppt).contains("第1集"));
        // The slide image is disabled while the course is not bought.
        assertFalse(row(ppt, 0).findViewById(R.id.pptimage).isEnabled());
    }

    @Test
    public void trialStopsAtItsFreeMinutesUnlessBought() {
        ClassVideoDetailActivity a = videoCourse("1");
        SeekBar bar = playing(a);
        // 299 is one short of the trial's end at 300.
        seek(bar, 299);
        // dialog() returns the latest dialog shown, so this checks that no question dialog came up
        // at 299.
        assertFalse(dialog() instanceof CloseSelectorDialog);
        seek(bar, 300);
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals("试看已结束！", text(d.getWindow().getDecorView(), R.id.num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.proved).getVisibility());
        // Choosing to buy while logged out leads to the login.
        click(d, R.id.sure);
        // The login intent is only checked, not opened.
        opened(a, LoginActivity.class);

        ClassVideoDetailActivity free = videoCourse("2");
        seek(playing(free), 300);
        // Course 2 has no trial limit, so no question dialog appears at the same point.
        assertFalse(dialog() instanceof CloseSelectorDialog);
    }

    /** Closed by the system, not by its back arrow, the lesson still records how far it was watched. */
    @Test
    public void aLessonClosedByTheSystemRecordsHowFarItWasWatched() throws Exception {
        login("13800000021");
        SeekBar bar = playing(videoCourse("2"));
        // Waiting until the bar has moved makes sure there is some watching time to record.
        waitFor("some watching", () -> {
            advance(200);
            return bar.getProgress() > 0;
        });
        int watched = bar.getProgress();
        closeScreens();
        // The test server's stored progress rows are read by reflection, through its store's rows
        // method with the table name.
        List<JSONObject> progress = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "store"), "rows",
                ReflectionHelpers.ClassParameter.from(String.class, "progress"));
        // A waited check is used because the record may arrive after closing; it must be for
        // chapter 201, this user, and at least the seconds the bar showed.
        waitFor("the study time", () -> progress.stream().anyMatch(p -> "201".equals(p.get("chapter_id"))
                && SaveInfo.getUid(app).equals(p.get("user_id")) && p.getIntValue("seconds") >= watched));
    }

    private static void rate(RatingBar star, int stars) {
        // The tap point is 36 dp per star before the chosen one plus 14 dp into it: 3 stars at
        // density 1 gives 2 * 36 + 14 = 86 px.
        float density = star.getResources().getDisplayMetrics().density, x = (stars - 1) * 36 * density + 14 * density;
        long t = SystemClock.uptimeMillis();
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Down and up share the same time, a tap without movement at y = 10.
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void writtenCommentIsListedWithItsStars() {
        login("13800000021");
        ClassVideoDetailActivity a = videoCourse("2");
        Fragment intro = page(a, R.id.cvp, 0);
        intro.getView().findViewById(R.id.addComment).performClick();
        // The started intent is kept so the same request can later be answered with a result.
        Intent request = shadowOf(a).getNextStartedActivity();
        CommentActivity c = open(CommentActivity.class, request);
        // Tapped with no text, R.id.cancel only toasts; with a rating and text it submits and
        // closes the screen.
        click(c, R.id.cancel);
        assertEquals("请输入内容！", toast());
        rate(c.findViewById(R.id.star), 3);
        type(c, R.id.num, "讲得清楚");
        click(c, R.id.cancel);
        waitFor("sent", c::isFinishing);
        assertEquals("评论提交成功！", toast());
        // Returning RESULT_OK to the course page makes it load its comments again.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        RecyclerView list = intro.getView().findViewById(R.id.commentlist);
        waitFor("listed", () -> texts(list).contains("讲得清楚"));
        int lit = 0;
        for (int id : new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
            if (shadowOf(row(list, 0).findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.book_153x) lit++;
        assertEquals(3, lit);
    }

    private BuyClassActivity buyPage(String course) {
        ClassVideoDetailActivity a = videoCourse(course);
        click(a, R.id.courserbuy);
        BuyClassActivity b = next(a, BuyClassActivity.class);
        waitFor("balance", () -> text(b.getWindow().getDecorView(), R.id.balance).length() > 0);
        return b;
    }

    @Test
    public void buyACourseWithCoinsAndACoupon() {
        login("13800000021");
        ClassVideoDetailActivity a = videoCourse("1");
        click(a, R.id.courserbuy);
        Intent request = shadowOf(a).getNextStartedActivity();
        // The buy screen is opened from the captured intent so its result can be sent back at the
        // end.
        BuyClassActivity b = open(BuyClassActivity.class, request);
        waitFor("balance and coupon", () -> text(b.getWindow().getDecorView(), R.id.lottery).length() > 0
                && text(b.getWindow().getDecorView(), R.id.balance).length() > 0);
        View v = b.getWindow().getDecorView();
        assertEquals("剩余余额：100.00", text(v, R.id.balance));
        assertEquals("余额支付", text(v, R.id.balancestate));
        assertEquals("5金猪币", text(v, R.id.lottery));
        // The course costs 30 coins; with the 5-coin coupon, 25.00 is due.
        assertEquals("应付 25.00金猪币", text(v, R.id.allmoney));
        click(b, R.id.paytv);
        click(dialog(), R.id.sure);
        waitFor("bought", b::isFinishing);
        assertEquals("购买成功！", toast());
        // The saved balance drops from 100.00 by 25.00 to 75.00.
        assertEquals("75.00", SaveInfo.getMoney(app));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        // Once the page gets the result, the buy bar is hidden.
        waitFor("bought page", () -> a.findViewById(R.id.bottom).getVisibility() == View.GONE);
        // The server keeps the purchase: the page opened again shows the course as bought.
        ClassVideoDetailActivity again = videoCourse("1");
        assertEquals(View.GONE, again.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void balanceTooLowAsksForATopUp() {
        // This account's balance is below the price.
        login("13800000022");
        BuyClassActivity b = buyPage("1");
        assertEquals("余额支付(余额不足)", text(b.getWindow().getDecorView(), R.id.balancestate));
        assertEquals(View.VISIBLE, b.findViewById(R.id.pay1).getVisibility());
        click(b, R.id.paytv);
        Dialog d = dialog();
        assertEquals("金猪币不足请充值！", text(d.getWindow().getDecorView(), R.id.num));
        click(d, R.id.sure);
        // Confirming leads to the top-up screen; the intent is only checked.
        opened(b, MymoneyActivity.class);
    }

    @Test
    public void castALessonToTheTv() {
        ClassVideoDetailActivity a = videoCourse("2");
        playing(a);
        click(a, R.id.vedio_pic);
        CastTvActvity tv = next(a, CastTvActvity.class);
        RecyclerView devices = tv.findViewById(R.id.device_recy_view);
        assertTrue(texts(devices).contains("Stand-in TV"));
        // Id 0 makes clickRow tap the row itself.
        clickRow(devices, 0, 0);
        // Choosing a device closes the cast screen at once.
        assertTrue(tv.isFinishing());
        // The bar to leave the device shows while casting.
        waitFor("casting", () -> a.findViewById(R.id.ll_exixt_device).getVisibility() == View.VISIBLE);
        click(a, R.id.exixt_device);
        waitFor("cast ended", () -> a.findViewById(R.id.ll_exixt_device).getVisibility() == View.GONE);
    }
}
