/*
 * Runs the teacher and company roles against the test server: managing courses, adding and
 * reordering chapters, uploading a lesson video and opening the web tools. myTab() logs in and
 * opens the main screen's profile tab. courses() and chaptersOf() build on it to reach a course's
 * chapter screen from its row. Editors are started as separate activities, so returned() hands
 * their RESULT_OK back to the chapter screen by hand before the list is checked. Tests that add a
 * chapter delete it at the end, which keeps the chapter counts the other tests expect.
 */
package com.norvarel.jinzhu.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.AddChapterActivity;
import com.norvarel.jinzhu.v.activity.AddCourseActivity;
import com.norvarel.jinzhu.v.activity.AddChapterLiveActivity;
import com.norvarel.jinzhu.v.activity.ChapterDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassQualityActivity;
import com.norvarel.jinzhu.v.activity.CourseManagementActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.fragment.DirectoryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-35: a teacher's courses, chapters, an uploaded lesson, a live chapter and the web tools. */
public class TeacherTest extends CourseBase {

    /**
     * Logs in with the given account and opens main tab 3. The wait accepts either the course
     * entry or the works entry being visible, because which one shows depends on the account's
     * role.
     */
    private Fragment myTab(String mobile) {
        login(mobile);
        MainActivity main = open(MainActivity.class);
        Fragment my = mainTab(main, R.id.my, 3);
        waitFor("profile", () -> my.getView().findViewById(R.id.course).getVisibility() == View.VISIBLE
                || my.getView().findViewById(R.id.myworks).getVisibility() == View.VISIBLE);
        return my;
    }

    /** My → 课程管理 and its tab (0 live, 1 video) once the course is listed. */
    private RecyclerView courses(int tab, String title) {
        // Always uses the teacher account. After tapping the live or video tab it takes the pager
        // page with the same index, and it waits until that page lists the given title.
        Fragment my = myTab("13800000002");
        my.getView().findViewById(R.id.course).performClick();
        CourseManagementActivity m = next(my.getActivity(), CourseManagementActivity.class);
        click(m, tab == 0 ? R.id.live : R.id.video);
        Fragment list = page(m, R.id.rcv, tab);
        waitFor("courses", () -> list.getView() != null && texts(list.getView()).contains(title));
        return list.getView().findViewById(R.id.rcv);
    }

    /** The course's chapter screen, opened from its row. */
    private AddChapterActivity chaptersOf(int tab, String title) {
        RecyclerView list = courses(tab, title);
        // The list was inflated inside the management screen, so its context is that activity; it
        // is needed to find the screen the row tap starts.
        CourseManagementActivity m = (CourseManagementActivity) list.getContext();
        // Row 0 is tapped whatever the title, so the named course must be the first row of its
        // tab.
        clickRow(list, 0, R.id.bg);
        AddChapterActivity chapters = next(m, AddChapterActivity.class);
        waitFor("chapters", () -> rows(chapters.findViewById(R.id.rcv)) > 0);
        return chapters;
    }

    private static <T extends Activity> T addFrom(AddChapterActivity chapters, Class<T> type) {
        // The chapter screen's right-hand action starts the editor. The editor is then built from
        // that exact intent, so it gets the same extras.
        click(chapters, R.id.right);
        return open(type, shadowOf(chapters).getNextStartedActivity());
    }

    /** The chapter screen once the editor it opened has finished with RESULT_OK. */
    private static void returned(AddChapterActivity chapters, Activity editor, int count) {
        waitFor("saved", editor::isFinishing);
        // The editor and the chapter screen are not linked, so finishing the editor does not reach
        // the chapter screen. The started-for-result intent is answered with RESULT_OK here, which
        // makes the chapter screen reload before the row count is awaited.
        shadowOf(chapters).receiveResult(shadowOf(chapters).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("list", () -> rows(chapters.findViewById(R.id.rcv)) == count);
    }

    private static String names(RecyclerView rcv) {
        StringBuilder b = new StringBuilder();
        // Reads only each row's name field, so rows "安装 Python" and "变量与类型" give "安装
        // Python|变量与类型".
        for (int i = 0; i < rows(rcv); i++) b.append(i == 0 ? "" : "|").append(rowText(rcv, i, R.id.name));
        return b.toString();
    }

    private static void deleteLast(AddChapterActivity chapters, int count) {
        // Deletes the last row: with count 3 it opens row 2's menu and confirms through the
        // dialog's R.id.man button, then waits until 2 rows remain.
        clickRow(chapters.findViewById(R.id.rcv), count - 1, R.id.more);
        click(dialog(), R.id.man);
        waitFor("deleted", () -> rows(chapters.findViewById(R.id.rcv)) == count - 1);
    }

    /** The course's 更多 sheet, the choice labelled as the shelf state allows. */
    private static void shelf(RecyclerView list, String label) {
        clickRow(list, 0, R.id.more);
        // The same dialog button reads 下架 while the course is listed and 上架 while it is off the
        // shelf, so checking the label checks the current state before it is toggled.
        assertEquals(label, text(dialog().getWindow().getDecorView(), R.id.video));
        click(dialog(), R.id.video);
        waitFor("done", () -> "操作成功".equals(toast()));
        // Waiting for the dialog to close, after the success toast, lets the list reload before
        // the next step reads it.
        waitFor("reloaded", () -> !dialog().isShowing());
    }

    /** The premium list as the home page's 更多 opens it. */
    private static String premium() {
        // The intent carries the same name, id and type extras as the home page's premium "more"
        // button. The explicit class name lets open() build the screen from this exact intent.
        ClassQualityActivity q = open(ClassQualityActivity.class, new Intent().setClassName("com.norvarel.jinzhu", ClassQualityActivity.class.getName())
                .putExtra("name", "精品课").putExtra("id", "1").putExtra("type", "3"));
        waitFor("list", () -> rows(q.findViewById(R.id.rcv)) > 0);
        return texts(q.findViewById(R.id.rcv));
    }

    @Test
    public void manageCoursesAndReorderChapters() {
        RecyclerView list = courses(1, "Python 零基础");
        shelf(list, "下架");
        // Taking the course off the shelf removes it from the public premium list. Putting it back
        // restores it, so later tests still find it.
        assertFalse(premium().contains("Python 零基础"));
        shelf(list, "上架");
        assertTrue(premium().contains("Python 零基础"));
        AddChapterActivity chapters = chaptersOf(1, "Python 零基础");
        RecyclerView rcv = chapters.findViewById(R.id.rcv);
        assertEquals("安装 Python|变量与类型", names(rcv));
        // Down on row 0 and then up on row 1 swap the two chapters and swap them back, leaving the
        // seeded order in place.
        clickRow(rcv, 0, R.id.down);
        waitFor("moved", () -> names(rcv).equals("变量与类型|安装 Python"));
        clickRow(rcv, 1, R.id.up);
        waitFor("moved back", () -> names(rcv).equals("安装 Python|变量与类型"));
    }

    /** Job 31: a course made from 添加课程, then edited from its row's sheet; a name is required. */
    @Test
    public void createACourseAndEditIt() {
        RecyclerView list = courses(1, "Python 零基础");
        CourseManagementActivity m = (CourseManagementActivity) list.getContext();
        click(m, R.id.addcourse);
        AddCourseActivity add = next(m, AddCourseActivity.class);
        // An empty form is rejected with a name-required toast, so nothing is saved before a title
        // is typed.
        click(add, R.id.right);
        assertEquals("请填写课程名称！", toast());
        type(add, R.id.et_title, "数据分析入门");
        type(add, R.id.et_price, "20");
        click(add, R.id.right);
        waitFor("saved", add::isFinishing);
        // As in returned(), the editor's RESULT_OK is delivered to the management screen by hand
        // so that it reloads its list.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("listed", () -> texts(list).contains("数据分析入门"));
        int row = 0;
        while (!rowText(list, row, R.id.title).equals("数据分析入门")) row++;
        clickRow(list, row, R.id.more);
        // In the row's sheet, R.id.woman is the option that opens the course editor with the
        // course's fields filled in.
        click(dialog(), R.id.woman);
        AddCourseActivity edit = next(m, AddCourseActivity.class);
        waitFor("the course's fields", () -> "数据分析入门".equals(text(edit.getWindow().getDecorView(), R.id.et_title)));
        type(edit, R.id.et_title, "数据分析进阶");
        click(edit, R.id.right);
        waitFor("saved", edit::isFinishing);
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Checking that the old title is gone shows the edit updated the existing course rather
        // than adding a copy.
        waitFor("renamed, not copied", () -> texts(list).contains("数据分析进阶") && !texts(list).contains("数据分析入门"));
    }

    /**
     * Same blocking GET as elsewhere, but it returns raw bytes so that binary video content can be
     * compared exactly.
     */
    private static byte[] get(String url) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void recordedChapterWithAnUploadedVideo() throws IOException {
        AddChapterActivity chapters = chaptersOf(1, "Python 零基础");
        ChapterDetailActivity edit = addFrom(chapters, ChapterDetailActivity.class);
        // The editor checks the chapter name first and the video second, so each missing field is
        // reported on its own tap.
        click(edit, R.id.sure);
        assertEquals("请填写章节名称！", toast());
        type(edit, R.id.chaptername, "函数入门");
        click(edit, R.id.sure);
        assertEquals("请上传视频！", toast());

        // The teacher picks a video file from the phone.
        byte[] video = new byte[100_000];
        // A fixed seed fills the 100,000-byte file with the same content on every run, which lets
        // the download be compared byte for byte.
        new Random(7).nextBytes(video);
        File file = new File(app.getFilesDir(), "function.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(video);
        }
        // Registers a 90,000 ms duration for this file's path with Robolectric's shadow
        // MediaPlayer, so the editor can read a duration when it loads the picked file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(90_000, 0));
        click(edit, R.id.selectorvido);
        click(dialog(), R.id.video);
        // The dialog's video choice starts a picker for a result. The picker is answered with the
        // file's Uri, as if the teacher had chosen it.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("function.mp4", text(edit.getWindow().getDecorView(), R.id.alarm));
        click(edit, R.id.upload);
        // The status field first shows the picked file name and then the upload result; the
        // chapter can only be saved after this.
        waitFor("uploaded", () -> "上传成功".equals(text(edit.getWindow().getDecorView(), R.id.alarm)));
        click(edit, R.id.sure);
        returned(chapters, edit, 3);
        assertEquals("安装 Python|变量与类型|函数入门", names(chapters.findViewById(R.id.rcv)));

        // The new chapter is in the course's directory, and its video is the file the teacher uploaded.
        DirectoryFragment dir = page(CourseTest.videoCourse("2"), R.id.cvp, 1);
        assertTrue(texts(dir.getView().findViewById(R.id.rcv)).contains("函数入门"));
        // Index 2 is the third chapter, the one just added. Its video id is a URL, and downloading
        // it must give back exactly the bytes that were written.
        assertArrayEquals(video, get(dir.getData(2).getVideo_id()));
        deleteLast(chapters, 3);
    }

    @Test
    public void liveChapterIsAddedToTheCourse() {
        AddChapterActivity chapters = chaptersOf(0, "手绘入门直播课");
        AddChapterLiveActivity edit = addFrom(chapters, AddChapterLiveActivity.class);
        click(edit, R.id.save);
        assertEquals("请填写章节名称！", toast());
        type(edit, R.id.chaptername, "色彩基础");
        click(edit, R.id.save);
        returned(chapters, edit, 2);

        // Course 4 is the live course; page 1 of its pager is the directory, which must now list
        // the new chapter.
        ClassDetailActivity course = open(ClassDetailActivity.class, new Intent(app, ClassDetailActivity.class).putExtra("id", "4"));
        Fragment dir = page(course, R.id.cvp, 1);
        waitFor("directory", () -> dir.getView() != null && texts(dir.getView()).contains("色彩基础"));
        deleteLast(chapters, 2);
    }

    /**
     * Taps a profile entry, checks that the web page it opens is served with the signed-in user
     * shown, and returns the page path. For example, base + "appweb/teacher/index?…" becomes
     * "teacher/index" after cutting at "?" and stripping the base. The url must contain "?" for
     * the cut to work.
     */
    private String webTool(Fragment my, int row) {
        my.getView().findViewById(row).performClick();
        WebViewActivity web = next(my.getActivity(), WebViewActivity.class);
        String url = web.getIntent().getStringExtra("url");
        assertTrue(new String(get(url), java.nio.charset.StandardCharsets.UTF_8).contains("用户："));
        return url.substring(0, url.indexOf('?')).replace(server.base() + "appweb/", "");
    }

    @Test
    public void webToolsOpenSignedPages() {
        Fragment teacher = myTab("13800000002");
        assertEquals("teacher/index", webTool(teacher, R.id.myll));
        assertEquals("anchor/lives", webTool(teacher, R.id.history));
        // The company account shows a different set of entries, including the works entry that the
        // teacher's profile keeps hidden, as the last assertion checks.
        Fragment company = myTab("13800000003");
        assertEquals("book/index", webTool(company, R.id.myworks));
        assertEquals("teacher/coupon_list", webTool(company, R.id.teacherlistcl));
        assertEquals(View.GONE, teacher.getView().findViewById(R.id.myworks).getVisibility());
    }
}
