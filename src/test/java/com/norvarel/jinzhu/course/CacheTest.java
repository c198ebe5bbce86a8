/*
 * Tests the offline lesson cache against the app's download database and its download manager. The
 * tests download the lessons of course 2 from the test server, list the finished course, delete a
 * lesson or the whole course with its files, and play a cached lesson. Before each test the
 * download manager's singleton is cleared and rebuilt, and both DAOs are pointed at the app's
 * database. Downloads are checked byte for byte against what the server serves at the same URL,
 * and database rows are read back through the DAOs' static queries.
 */
package com.norvarel.jinzhu.course;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.AriaManager;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.v.activity.AllCacheVideoAct;
import com.norvarel.jinzhu.v.activity.CacheMoreVideoAct;
import com.norvarel.jinzhu.v.activity.CacheingAndFinshedActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 67-69 with the download database and the download manager under them. */
public class CacheTest extends CourseBase {

    /** Each test is a fresh install: the download manager and the DAOs start on this app's own storage. */
    @Before
    public void freshStores() throws Exception {
        // Clearing the static instance by reflection makes Aria.init build a new manager for this
        // test's app instead of reusing one left by an earlier test.
        Field f = AriaManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Aria.init(app);
        // Both DAOs keep their session in static fields, so these are set again for each test.
        VideoStatusDao.daoSession = AppAplication.getDaoInstant();
        VideoFathDao.daoSession = AppAplication.getDaoInstant();
    }

    /** A finger's tap on the child view of a list row, as the list's touch listeners see it. */
    static void tap(RecyclerView rv, int pos, int childId) {
        View child = row(rv, pos).findViewById(childId);
        Rect r = new Rect();
        // The child's bounds are turned into the list's coordinates because the events go to the
        // list itself, so its item touch listeners receive them rather than the child's click
        // handler.
        child.getDrawingRect(r);
        rv.offsetDescendantRectToMyCoords(child, r);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        // A short advance lets what the tap posted run.
        advance(10);
    }

    /** Course 2's page → 缓存 → the first lesson downloaded; returns the cache screen. */
    private CacheMoreVideoAct downloadFirstLesson() throws Exception {
        login("13800000021");
        ClassVideoDetailActivity course = CourseTest.videoCourse("2");
        CourseTest.playing(course);
        click(course, R.id.loadingvideo);
        assertEquals("欢迎进入下载页面.", toast());
        CacheMoreVideoAct cache = next(course, CacheMoreVideoAct.class);
        RecyclerView lessons = cache.findViewById(R.id.recycler);
        // Course 2 has two lessons; both must be listed before row 0 is tapped.
        waitFor("lessons", () -> rows(lessons) == 2);
        assertEquals("安装 Python", rowText(lessons, 0, R.id.tv_title));
        download(cache, 0, "lesson201.mp4");
        // One status row for course 2 shows the download was recorded.
        assertEquals(1, VideoStatusDao.queryVid_Pid("2").size());
        return cache;
    }

    /** Taps a lesson's download on the cache screen; returns its file once it holds what the server serves. */
    private File download(CacheMoreVideoAct cache, int row, String name) throws Exception {
        tap(cache.findViewById(R.id.recycler), row, R.id.arcPro);
        // The save path comes from the status row that the tap stored for this URL.
        File file = new File(VideoStatusDao.queryVid_url(server.base() + "files/" + name).getSaveSite());
        // The expected bytes are fetched from the same URL the download uses.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "files/" + name).build()).execute().body().bytes();
        // Equal length only ends the wait; the content is compared next.
        waitFor("downloaded", () -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        return file;
    }

    private AllCacheVideoAct offlineCache(CacheMoreVideoAct cache) {
        click(cache, R.id.ll_look);
        AllCacheVideoAct all = next(cache, AllCacheVideoAct.class);
        RecyclerView done = all.findViewById(R.id.recycler_cache_end);
        // One finished row is expected because every downloaded lesson belongs to course 2.
        waitFor("finished", () -> rows(done) == 1);
        return all;
    }

    @Test
    public void downloadLessonsDeleteOneAndPlayTheOtherOffline() throws Exception {
        CacheMoreVideoAct cache = downloadFirstLesson();
        // Taken before the second download, while the course has a single status row.
        File first = new File(VideoStatusDao.queryVid_Pid("2").get(0).getSaveSite());
        File second = download(cache, 1, "lesson202.mp4");
        AllCacheVideoAct all = offlineCache(cache);
        // The row the cache stored for the lesson reads back as it was written.
        VideoItemStatus lesson = VideoStatusDao.queryVid_url(server.base() + "files/lesson201.mp4");
        // Expected fields: lesson 201 as both id and save name, type 1, duration 240, course 2,
        // its two lessons and its title.
        assertEquals("201|201|1|240|2|2|Python 零基础", lesson.getAid() + "|" + lesson.getSaveName() + "|" + lesson.getType() + "|"
                + lesson.getDuration() + "|" + lesson.getPid() + "|" + lesson.getFatherSize() + "|" + lesson.getFatTitle());
        RecyclerView done = all.findViewById(R.id.recycler_cache_end);
        assertEquals("Python 零基础", rowText(done, 0, R.id.tv_title));
        assertEquals("已缓存2节", rowText(done, 0, R.id.tv_cache_nub));
        assertEquals("共2节", rowText(done, 0, R.id.tv_total_nub));
        tap(done, 0, R.id.cache_finshed_linear);
        CacheingAndFinshedActivity course = next(all, CacheingAndFinshedActivity.class);
        RecyclerView lessons = course.findViewById(R.id.recyclerMyView);
        // The 240-second duration shows as 04:00.
        assertEquals("安装 Python|04:00", rowText(lessons, 0, R.id.tv_title) + "|" + rowText(lessons, 0, R.id.tv_cache_time));

        // 编辑, the first lesson, 删除: it goes with its file; the second stays and plays.
        click(course, R.id.right);
        // In edit mode this tap selects the lesson rather than playing it.
        tap(lessons, 0, R.id.cache_course_linear);
        click(course, R.id.tv_delete_item);
        // One second lets the deletion of the file and rows finish.
        advance(1000);
        assertFalse(first.exists());
        assertEquals(1, rows(lessons));
        assertEquals("变量与类型", rowText(lessons, 0, R.id.tv_title));
        assertEquals(second.getPath(), VideoStatusDao.queryVid_Pid("2").get(0).getSaveSite());
        tap(lessons, 0, R.id.cache_course_linear);
        MediaPlayerActivity player = next(course, MediaPlayerActivity.class);
        // The player is given the local file path, not the server URL.
        assertEquals(second.getPath(), player.getIntent().getStringExtra("url"));
        assertTrue(second.isFile());
        CourseTest.playing(player);
        advance(6000);
        // After six seconds the controls have hidden but the picture stays shown.
        assertTrue(player.findViewById(R.id.sfv).isShown());
        // A tap brings the title bar back, and its arrow closes the player.
        click(player, R.id.sfv);
        click(player, R.id.back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void deleteACachedCourseWithItsFiles() throws Exception {
        AllCacheVideoAct all = offlineCache(downloadFirstLesson());
        File file = new File(VideoStatusDao.queryVid_Pid("2").get(0).getSaveSite());
        click(all, R.id.right);
        assertEquals(View.VISIBLE, all.findViewById(R.id.checked_linear).getVisibility());
        click(all, R.id.tv_all_check);
        // Select-all marks the course row in the database, checked here through VideoFathDao.
        assertTrue(VideoFathDao.queryToPid("2").getIsChecked());
        click(all, R.id.tv_delete_item);
        advance(1000);
        assertFalse(file.exists());
        // Deleting removes the file, every lesson row and the course row, and hides the finished
        // list once it is empty.
        assertTrue(VideoStatusDao.queryVid_Pid("2").isEmpty());
        assertEquals(null, VideoFathDao.queryToPid("2"));
        assertEquals(View.GONE, all.findViewById(R.id.recycler_cache_end).getVisibility());
    }
}
