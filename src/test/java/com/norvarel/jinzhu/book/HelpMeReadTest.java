/*
 * Exercises the help-me-read texts hosted by BookActivityActivity. Texts are added and edited in
 * AddHelpMeReadActivity, confirmed in a CloseDialog, shown in HelpMeReadInfoActivity, and removed
 * by sliding a list row to uncover its buttons. The add helper runs the whole create path, and
 * helpTab logs in first, so each test works as the seed reader. The speech synthesizer singleton
 * is released after each test so reading does not carry into the next.
 */
package com.norvarel.jinzhu.book;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.AddHelpMeReadActivity;
import com.norvarel.jinzhu.v.activity.BookActivityActivity;
import com.norvarel.jinzhu.v.activity.HelpMeReadInfoActivity;
import com.norvarel.jinzhu.v.dialog.CloseDialog;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 59-60: "help me read" texts (add, edit, delete by sliding a row) and hearing one read aloud.
 * Nothing in the app starts their host BookActivityActivity, so the tests open it directly.
 */
public class HelpMeReadTest extends BookBase {

    @After
    public void silence() {
        // Stops any reading still going, so its callbacks cannot reach the next test.
        SpeechSynthesizer.getInstance().release();
    }

    /** The books hub's "help me read" tab, logged in. */
    private BookActivityActivity helpTab() {
        login(READER);
        BookActivityActivity hub = open(BookActivityActivity.class);
        click(hub, R.id.tv_help);
        // On this tab the hub's edit button reads "新建", which confirms that the help tab is the
        // one selected.
        assertEquals("新建", ((TextView) hub.findViewById(R.id.tv_edit)).getText().toString());
        return hub;
    }

    private static View list(BookActivityActivity hub) {
        // The help list is the view of the pager adapter's item at index 2.
        return ((FragmentPagerAdapter) ((ViewPager) hub.findViewById(R.id.custom)).getAdapter()).getItem(2).getView();
    }

    /** 新建: writes the text and saves it; the saved text opens. */
    private HelpMeReadInfoActivity add(BookActivityActivity hub, String text) {
        click(hub, R.id.tv_edit);
        Intent started = shadowOf(hub).getNextStartedActivity();
        // Robolectric does not launch started activities, so the add screen is opened here with
        // the intent the hub sent.
        AddHelpMeReadActivity add = open(AddHelpMeReadActivity.class, started);
        assertEquals("新建内容", ((TextView) add.findViewById(R.id.title)).getText().toString());
        type(add, R.id.et_putin, text);
        click(add, R.id.right);
        // Saving shows a CloseDialog whose message says the save worked; closing it finishes the
        // add screen.
        assertEquals("保存成功", ((TextView) dialog(CloseDialog.class).findViewById(R.id.num)).getText().toString());
        click(CloseDialog.class, R.id.exit);
        assertTrue(add.isFinishing());
        // The hub is handed the add screen's return, as canceled, with the same intent it started.
        shadowOf(hub).receiveResult(started, Activity.RESULT_CANCELED, null);
        // The add screen itself starts the info screen for the saved text.
        return next(add, HelpMeReadInfoActivity.class);
    }

    /** Drags the row from right to left, as a finger would. */
    private static void slideLeft(View row) {
        long t = SystemClock.uptimeMillis();
        // The drag begins 10 px inside the right edge, half-way down. With a 1200 px row, the
        // moves run from x 1190 to 290 in 100 px steps, 10 ms apart, and the finger lifts at 190,
        // 120 ms after the touch began.
        float y = row.getHeight() / 2f, x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++, x -= row.getWidth() / 12f)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second lets the row finish scrolling over its buttons before they are checked.
        advance(500);
    }

    /** Whether the row's button lies in the part of the row shown (the row scrolls over its buttons). */
    private static boolean shown(View row, View button) {
        // A button counts as shown only when it lies wholly inside the scrolled window. With a
        // 1000 px row and scrollX 0, a button at 1000 to 1300 is hidden; after sliding to scrollX
        // 300 it is shown.
        return button.getLeft() >= row.getScrollX() && button.getRight() <= row.getScrollX() + row.getWidth();
    }

    @Test
    public void aTextIsAddedListedAndEdited() {
        BookActivityActivity hub = helpTab();
        // An empty text is refused and leaves no row behind.
        click(hub, R.id.tv_edit);
        AddHelpMeReadActivity empty = open(AddHelpMeReadActivity.class, shadowOf(hub).getNextStartedActivity());
        // Nothing was typed, so this save is refused, and the list below must still hold just the
        // one text added next.
        click(empty, R.id.right);
        HelpMeReadInfoActivity info = add(hub, "静夜思\n床前明月光，疑是地上霜。");
        waitText(info, "静夜思\n床前明月光，疑是地上霜。");
        waitText(list(hub), "静夜思");
        assertEquals(1, ((RecyclerView) list(hub).findViewById(R.id.recycler)).getAdapter().getItemCount());

        View row = row(list(hub), "静夜思");
        slideLeft(row);
        // The edit button uncovered by the slide opens the same add screen in edit mode, filled
        // with the saved text.
        row.findViewById(R.id.tv_set).performClick();
        AddHelpMeReadActivity edit = next(hub, AddHelpMeReadActivity.class);
        assertEquals("编辑内容", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        waitText(edit, "静夜思\n床前明月光，疑是地上霜。");
        type(edit, R.id.et_putin, "静夜思\n举头望明月，低头思故乡。");
        click(edit, R.id.right);
        assertEquals("修改成功", ((TextView) dialog(CloseDialog.class).findViewById(R.id.num)).getText().toString());
        click(CloseDialog.class, R.id.exit);
        // After the edit, the info screen shows the new text, not the old one.
        waitText(next(edit, HelpMeReadInfoActivity.class), "静夜思\n举头望明月，低头思故乡。");
    }

    @Test
    public void slidingARowRevealsDeleteAndDeleteRemovesIt() {
        BookActivityActivity hub = helpTab();
        add(hub, "春晓\n春眠不觉晓");
        add(hub, "登鹳雀楼\n白日依山尽");
        waitText(list(hub), "登鹳雀楼");
        View row = row(list(hub), "登鹳雀楼"), delete = row.findViewById(R.id.tv_delete);
        // Before sliding, the row covers its delete button.
        assertFalse(shown(row, delete));
        slideLeft(row);
        assertTrue(shown(row, delete));

        delete.performClick();
        assertEquals("删除成功", ((TextView) dialog(CloseDialog.class).findViewById(R.id.num)).getText().toString());
        click(CloseDialog.class, R.id.exit);
        advance(1000);
        // The deleted row leaves the open list once the dialog is closed.
        assertFalse(texts(list(hub)).contains("登鹳雀楼"));
        // The server no longer has it: a fresh list lacks it too.
        BookActivityActivity again = helpTab();
        waitText(list(again), "春晓");
        assertFalse(texts(list(again)).contains("登鹳雀楼"));
    }

    @Test
    public void aSavedTextIsReadAloudPieceByPieceAndStopsOnATap() {
        // The text is 4 + 12 × 10 = 124 characters, so reading takes two pieces: 0 to 100 and 100
        // to 124.
        String text = "听我读\n" + "春眠不觉晓，处处闻啼鸟。".repeat(10);
        HelpMeReadInfoActivity info = add(helpTab(), text);
        waitText(info, text);
        ReadingTest.Heard heard = new ReadingTest.Heard();
        // 250 ms per character plus one second is 32000 ms for 124 characters, time enough to read
        // both pieces.
        advance(text.length() * 250 + 1000);
        // Read in pieces of 100 characters.
        assertTrue(heard.events.containsAll(List.of("0:100", "finish 0", "start 100", "100:" + (text.length() - 100), "finish 100")));

        // A tap on the listen button stops reading; no event arrives in the next five seconds.
        click(info, R.id.iv_listen);
        heard.events.clear();
        advance(5000);
        assertEquals(List.of(), heard.events);
        // A second tap starts reading again from offset 0, not where it stopped.
        click(info, R.id.iv_listen);
        advance(1000);
        assertTrue(heard.events.containsAll(List.of("start 0", "0:3")));
    }
}
