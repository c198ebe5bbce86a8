/*
 * Checks the study tab of the main screen, page 0 for purchased courses and page 1 for study
 * plans, under accounts with different purchases. studyTab() builds a fresh main activity and
 * keeps its controller in the field, so later steps can read what it started and drive its
 * lifecycle. The plan test moves from the plans page to the create screen and back, then resumes
 * the main screen so the plans page reloads.
 */
package com.norvarel.jinzhu.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.StudyCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-30: the study tab's purchased courses and study plans. */
public class StudyTest extends CourseBase {

    /** Page i (0 purchased, 1 plans) of the study tab of the main screen. */
    private ActivityController<MainActivity> main;

    /**
     * Builds and sets up a new main screen on each call, replacing the stored controller. It opens
     * main tab 2, picks page i of that tab's pager, and waits only until the page has a view;
     * callers wait for its data themselves.
     */
    private Fragment studyTab(int i) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment tab = mainTab(main.get(), R.id.message, 2);
        Fragment f = page(tab, R.id.vp, i);
        waitFor("page", () -> f.getView() != null);
        return f;
    }

    @Test
    public void purchasedCoursesAreListedAndOpen() {
        login("13800000022");
        RecyclerView none = studyTab(0).getView().findViewById(R.id.rcv);
        // An account with no purchases shows a single row whose only text is the empty-list
        // message, so the whole joined text must equal it.
        waitFor("empty row", () -> texts(none).equals("您还没有购买课程~"));

        login("13800000023");
        RecyclerView list = studyTab(0).getView().findViewById(R.id.rcv);
        waitFor("bought", () -> texts(list).contains("每周直播答疑"));
        // The exact count of one checks that the purchase list holds only the bought course.
        assertEquals(1, rows(list));
        clickRow(list, 0, R.id.bg);
        assertEquals("3", opened(main.get(), ClassDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void createAStudyPlanAndResumeItsChapter() {
        login("13800000023");
        Fragment plans = studyTab(1);
        View v = plans.getView();
        waitFor("no plan yet", () -> v.findViewById(R.id.studyingempty).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.add).performClick();
        // The create screen is built from the exact intent the add button started, so any extras
        // it carries reach the new activity.
        Intent request = shadowOf(main.get()).getNextStartedActivity();
        StudyCreateActivity create = open(StudyCreateActivity.class, request);
        RecyclerView candidates = create.findViewById(R.id.studycomplete);
        waitFor("candidates", () -> rows(candidates) > 0);
        // Saving with no course picked is rejected with a toast before anything is sent.
        click(create, R.id.add);
        assertEquals("请先添加课程！", toast());
        assertTrue(texts(candidates), texts(candidates).contains("Python 零基础"));
        // Tapping a candidate's join button moves it into the plan list, where it becomes the
        // first entry.
        clickRow(candidates, 0, R.id.jioin);
        assertEquals("Python 零基础", texts(create.findViewById(R.id.studyinglist)).split("\\|")[0]);
        click(create, R.id.add);
        waitFor("saved", create::isFinishing);

        // Back on the main screen, the plans page reloads as it resumes.
        main.pause().resume();
        // The same view v is read after resume, so this relies on the plans page keeping its view
        // across pause and resume.
        RecyclerView studying = v.findViewById(R.id.studyinglist);
        waitFor("plan listed", () -> studying.getVisibility() == View.VISIBLE && rows(studying) == 1);
        RecyclerView chapters = row(studying, 0).findViewById(R.id.chapterlist);
        assertTrue(texts(chapters), texts(chapters).contains("变量与类型"));
        // Chapter row 1 of the plan resumes course 2 at chapter 202, and both ids travel as string
        // extras.
        clickRow(chapters, 1, R.id.bg);
        Intent resume = opened(main.get(), ClassVideoDetailActivity.class);
        assertEquals("2", resume.getStringExtra("id"));
        assertEquals("202", resume.getStringExtra("chapterid"));
    }
}
