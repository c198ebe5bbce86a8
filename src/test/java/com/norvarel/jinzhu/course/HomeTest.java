/*
 * Runs the home screen and the screens it leads to against the test server. Each test checks what
 * a section lists and which screen and id a tap opens. Most tests start from home(), which returns
 * the home page only after its premium list has rows, and then follow taps to the started screen
 * with next() or to its intent with opened(). The follow and VIP tests first run without a login
 * to reach the login gate, then call login() and repeat the step.
 */
package com.norvarel.jinzhu.course;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassQualityActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.SearchActivity;
import com.norvarel.jinzhu.v.activity.SpecilActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.activity.TeacherListActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 10-15, 26 and 84: the home page, what its parts open, following a teacher, the VIP page and search. */
public class HomeTest extends CourseBase {

    /**
     * Page 0 of the main view pager is the home fragment. Its premium course list loads from the
     * server, so the wait ends only once that list has at least one row; every caller then reads
     * the other sections from the returned view.
     */
    private View home(MainActivity main) {
        Fragment f = page(main, R.id.viewpager, 0);
        waitFor("home", () -> f.getView() != null && rows((RecyclerView) f.getView().findViewById(R.id.classlist)) > 0);
        return f.getView();
    }

    /**
     * Makes a blocking GET and returns the body as text. The checked IOException is rethrown
     * unchecked, so callers need no throws clause.
     */
    private static String fetch(String url) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void homePageShowsEverySectionAndItsEntries() {
        MainActivity main = open(MainActivity.class);
        View v = home(main);
        Banner banner = v.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("职场进阶", texts(v.findViewById(R.id.classrcv)));
        // From the expected strings, texts() joins row texts with "|". So the startsWith checks
        // the first premium row's title, teacher and lesson count in that order, and the contains
        // checks that the first row's price is followed directly by the second row's title.
        String premium = texts(v.findViewById(R.id.classlist)), live = texts(v.findViewById(R.id.livelist));
        assertTrue(premium, premium.startsWith("商务英语入门|王老师|共2节课|") && premium.contains("|30金猪币|Python 零基础|李老师"));
        assertTrue(live, live.contains("每周直播答疑") && live.contains("手绘入门直播课"));
        assertTrue(texts(v.findViewById(R.id.advertising)).contains("晨读：春|晨读：背影"));
        // The freshman trailer and a premium course open the recorded-course page, a live card the live page.
        v.findViewById(R.id.tairlerlogo).performClick();
        assertEquals("1", opened(main, ClassVideoDetailActivity.class).getStringExtra("id"));
        // Row 1 of the live list is course 4; row 0 is course 3, as the live list screen checks
        // further down.
        clickRow(v.findViewById(R.id.livelist), 1, R.id.bg);
        assertEquals("4", opened(main, ClassDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void bannerOpensItsWebPage() {
        MainActivity main = open(MainActivity.class);
        Banner banner = home(main).findViewById(R.id.banner);
        advance(10);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The banner entry sets both the page title and the url. The url must equal the server
        // base plus the course path exactly, and fetching it proves the server answers that path.
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("新课上线", text(web.getWindow().getDecorView(), R.id.title));
        String url = web.getIntent().getStringExtra("url");
        assertEquals(server.base() + "appweb/course/index?id=1", url);
        assertTrue(fetch(url).contains("course/index"));
    }

    @Test
    public void specialTopicListsItsCoursesByCategory() {
        MainActivity main = open(MainActivity.class);
        clickRow(home(main).findViewById(R.id.classrcv), 0, R.id.bg);
        SpecilActivity sp = next(main, SpecilActivity.class);
        // The category tabs come from the server; waiting for exactly two rows keeps the tab order
        // assertion from reading a half-filled list.
        waitFor("tabs", () -> rows(sp.findViewById(R.id.classtypelist)) == 2);
        assertEquals("语言|职场", texts(sp.findViewById(R.id.classtypelist)));
        Fragment first = page(sp, R.id.classlist, 0);
        waitFor("courses", () -> first.getView() != null && texts(first.getView()).contains("商务英语入门"));
        // Tapping tab 1 brings in the second page. Asserting that it lacks the first tab's course
        // shows the pages are filtered by category, not all showing the same list.
        clickRow(sp.findViewById(R.id.classtypelist), 1, R.id.bg);
        Fragment second = page(sp, R.id.classlist, 1);
        waitFor("second tab", () -> second.getView() != null && texts(second.getView()).contains("Python 零基础"));
        assertTrue(!texts(second.getView()).contains("商务英语入门"));
        clickRow(second.getView().findViewById(R.id.rcv), 0, R.id.bg);
        assertEquals("2", opened(sp, ClassVideoDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void moreButtonsOpenThePremiumAndLiveLists() {
        MainActivity main = open(MainActivity.class);
        View v = home(main);
        v.findViewById(R.id.classqualitymore).performClick();
        ClassQualityActivity premium = next(main, ClassQualityActivity.class);
        waitFor("premium", () -> rows(premium.findViewById(R.id.rcv)) == 2);
        assertTrue(texts(premium.findViewById(R.id.rcv)).contains("商务英语入门"));
        v.findViewById(R.id.livemore).performClick();
        // Both "more" buttons start the same screen class; the title read next is what separates
        // the live list from the premium one.
        ClassQualityActivity live = next(main, ClassQualityActivity.class);
        assertEquals("直播", text(live.getWindow().getDecorView(), R.id.title));
        waitFor("live", () -> rows(live.findViewById(R.id.rcv)) == 2);
        String t = texts(live.findViewById(R.id.rcv));
        assertTrue(t, t.contains("每周直播答疑") && t.contains("手绘入门直播课") && !t.contains("商务英语入门"));
        clickRow(live.findViewById(R.id.rcv), 0, R.id.bg);
        assertEquals("3", opened(live, ClassDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void teacherListLeadsToTheTeachersProfile() {
        MainActivity main = open(MainActivity.class);
        home(main).findViewById(R.id.teachermore).performClick();
        TeacherListActivity list = next(main, TeacherListActivity.class);
        waitFor("teachers", () -> rows(list.findViewById(R.id.rcv)) >= 2);
        assertTrue(texts(list.findViewById(R.id.rcv)).contains("李老师"));
        // The first teacher row is checked separately from the list-wide contains, so the server's
        // ordering is fixed as part of the test.
        assertTrue(texts(row(list.findViewById(R.id.rcv), 0)).contains("王老师"));
        clickRow(list.findViewById(R.id.rcv), 0, R.id.bg);
        TeacherActivity t = next(list, TeacherActivity.class);
        waitFor("profile", () -> "王老师".equals(text(t.getWindow().getDecorView(), R.id.redsendname)));
        assertEquals("2", text(t.getWindow().getDecorView(), R.id.course));
        // A drag up on the teacher's courses folds the header away.
        RecyclerView courses = page(t, R.id.vp, 0).getView().findViewById(R.id.rcv);
        // Two course rows must be present before the drag, otherwise the list has nothing to
        // scroll and the header cannot fold.
        waitFor("courses", () -> rows(courses) == 2);
        advance(100);
        // The gesture is one ACTION_DOWN at y=300 and five ACTION_MOVEs 10 ms apart, each 40 px
        // higher. That is 200 px upward ending at y=100, and it leaves the app bar's top negative
        // once it has collapsed.
        long at = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++)
            courses.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 300 - i * 40, 0));
        assertTrue(t.findViewById(R.id.appbarlayout).getTop() < 0);
    }

    /**
     * Opens a teacher profile straight from an intent carrying the id. Each call builds a new
     * activity and waits until the name field is filled, so what it shows comes from a fresh
     * server read.
     */
    private TeacherActivity teacher(String id) {
        Intent i = new Intent(app, TeacherActivity.class).putExtra("id", id);
        TeacherActivity t = open(TeacherActivity.class, i);
        waitFor("profile", () -> text(t.getWindow().getDecorView(), R.id.redsendname).length() > 0);
        return t;
    }

    @Test
    public void followAndUnfollowATeacher() {
        // Without a login, the follow button sends the user to the login screen instead of
        // changing the follow state.
        TeacherActivity anonymous = teacher("2");
        click(anonymous, R.id.attention);
        opened(anonymous, LoginActivity.class);

        login("13800000021");
        TeacherActivity t = teacher("2");
        assertEquals("关注ta", text(t.getWindow().getDecorView(), R.id.attention));
        // The fan count is read before following so that the reopened profile can be checked for
        // exactly one more.
        int fans = Integer.parseInt(text(t.getWindow().getDecorView(), R.id.fans));
        click(t, R.id.attention);
        waitFor("followed", () -> "已关注".equals(text(t.getWindow().getDecorView(), R.id.attention)));
        // A new profile instance is opened to show that the follow was stored on the server, not
        // only flipped in the first screen's view.
        TeacherActivity again = teacher("2");
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.attention));
        assertEquals(String.valueOf(fans + 1), text(again.getWindow().getDecorView(), R.id.fans));
        click(again, R.id.attention);
        waitFor("unfollowed", () -> "关注ta".equals(text(again.getWindow().getDecorView(), R.id.attention)));
        assertEquals("关注ta", text(teacher("2").getWindow().getDecorView(), R.id.attention));
    }

    @Test
    public void vipIconOpensTheSignedVipPage() {
        // As on the teacher profile, the VIP icon leads to login when no one is signed in.
        MainActivity anonymous = open(MainActivity.class);
        home(anonymous).findViewById(R.id.iv_vip).performClick();
        opened(anonymous, LoginActivity.class);

        login("13800000021");
        MainActivity main = open(MainActivity.class);
        home(main).findViewById(R.id.iv_vip).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        String url = web.getIntent().getStringExtra("url");
        // Only the path prefix is fixed, because the query after "?" carries the signed
        // parameters. Fetching the page shows it names the signed-in account.
        assertTrue(url, url.startsWith(server.base() + "appweb/vips/index?"));
        assertTrue(fetch(url).contains("用户：课程学员"));
    }

    /**
     * Opens search from the home page and types the keyword. The results appear with no submit
     * tap, so setting the text alone starts the search. A negative expected count skips waiting
     * for results.
     */
    private SearchActivity search(String keyword, int expected) {
        MainActivity main = open(MainActivity.class);
        home(main).findViewById(R.id.search).performClick();
        SearchActivity s = next(main, SearchActivity.class);
        ((EditText) s.findViewById(R.id.searchhead)).setText(keyword);
        if (expected >= 0) waitFor("results", () -> rows(s.findViewById(R.id.rcv)) == expected);
        return s;
    }

    @Test
    public void searchFindsCoursesTeachersAndRooms() {
        // One result list serves courses, teachers and rooms, depending on the keyword. A course
        // row opens the recorded-course page and a teacher row the teacher profile, each with id 1
        // here.
        SearchActivity s = search("英语", 1);
        clickRow(s.findViewById(R.id.rcv), 0, R.id.bg);
        assertEquals("1", opened(s, ClassVideoDetailActivity.class).getStringExtra("id"));

        SearchActivity t = search("王老师", 1);
        clickRow(t.findViewById(R.id.rcv), 0, R.id.bg);
        assertEquals("1", opened(t, TeacherActivity.class).getStringExtra("id"));

        SearchActivity r = search("星河", 2);
        assertTrue(texts(r.findViewById(R.id.rcv)).contains("星河周会"));
        // The first room row's two fields are joined so that both are checked in one assertion.
        assertEquals("星河科技|0人学过", rowText(r.findViewById(R.id.rcv), 0, R.id.num) + "|" + rowText(r.findViewById(R.id.rcv), 0, R.id.score));
        clickRow(r.findViewById(R.id.rcv), 0, R.id.bg);
        // The room has not started, so tapping it shows a toast and no screen is opened.
        assertEquals("暂未开播！", toast());

        ((EditText) r.findViewById(R.id.searchhead)).setText("");
        assertEquals("输入内容不能为空", toast());
    }
}
