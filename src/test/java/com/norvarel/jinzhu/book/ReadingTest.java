/*
 * Drives the book reading screen end to end through the shared test helpers. Each test opens the
 * first book's detail, taps its read button and waits for the first chapter's text before acting.
 * From there the tests step through chapters with the progress dialog and pick from the directory
 * and bookmark pages of the screen's pager. They also change brightness, send a note, use the more
 * menu and listen through the speech engine. Speech events are caught by a listener registered on
 * the engine's single shared instance, which is released after every test.
 */
package com.norvarel.jinzhu.book;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.BookInfoActivity;
import com.norvarel.jinzhu.v.activity.BookReviewActivity;
import com.norvarel.jinzhu.v.activity.BookSearchActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.ReadingActivity;
import com.norvarel.jinzhu.v.dialog.BookNoteDialog;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LightDialog;
import com.norvarel.jinzhu.v.dialog.ListenerDialog;
import com.norvarel.jinzhu.v.dialog.PlanDialog;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 55-56: reading a book (chapters, progress, directory, bookmarks, brightness, notes) and listening to it. */
public class ReadingTest extends BookBase {
    /**
     * Opening texts of the first and second chapters: tests wait for them to know which chapter is
     * shown, the listening test times speech by their lengths, and the shelf tests reuse the
     * first.
     */
    static final String CH1 = "我六岁的时候，在一本描写原始森林的书里看到一幅精彩的插画。";
    static final String CH2 = "我就这样孤独地生活着，没有一个真正谈得来的人。";

    @After
    public void silence() {
        // Heard registers itself on this one shared engine instance, so releasing it here keeps
        // one test's speech and listener from reaching the next.
        SpeechSynthesizer.getInstance().release();
    }

    /** "小王子"'s detail, as the book city opens it, then its read button. */
    private ReadingActivity reader() {
        BookInfoActivity info = open(BookInfoActivity.class, new Intent(app, BookInfoActivity.class).putExtra("id", "1").putExtra("bookname", "小王子"));
        // Waiting for the author makes sure the detail has loaded before its read button is
        // tapped.
        waitText(info, "圣埃克苏佩里");
        click(info, R.id.ll_yuedu);
        ReadingActivity r = next(info, ReadingActivity.class);
        // Callers can rely on the first chapter being loaded when they get the screen.
        waitText(r, CH1);
        return r;
    }

    private static String title(ReadingActivity r) {
        return ((TextView) r.findViewById(R.id.title)).getText().toString();
    }

    /**
     * choice is the view id of a button in the progress dialog, such as R.id.tv_next for the next
     * chapter or R.id.tv_gone for the previous one.
     */
    private static void plan(ReadingActivity r, int choice) {
        click(r, R.id.ll_plan);
        click(PlanDialog.class, choice);
    }

    @Test
    public void chaptersFollowInTurnUpToAVipChapter() {
        ReadingActivity r = reader();
        assertEquals("第一章", title(r));
        click(r, R.id.ll_plan);
        assertTrue(texts(view(dialog(PlanDialog.class))).containsAll(List.of("第一章", "当前进度:  100%")));
        // On the first chapter the previous-chapter button only shows a toast.
        click(PlanDialog.class, R.id.tv_gone);
        assertEquals("已经是第一章了", toast());

        plan(r, R.id.tv_next);
        waitText(r, CH2);
        assertEquals("第二章", title(r));
        // The third chapter needs a VIP level the reader lacks: the server refuses it.
        plan(r, R.id.tv_next);
        waitToast("该章节需要开通VIP后阅读");
        // The refused chapter leaves the second one on screen.
        assertEquals("第二章", title(r));
        plan(r, R.id.tv_gone);
        waitText(r, CH1);
    }

    @Test
    public void theDirectoryOpensAChapter() {
        ReadingActivity r = reader();
        click(r, R.id.ll_directory);
        // The directory is the pager's page 0; the bookmarks are page 1.
        View dir = ((FragmentPagerAdapter) ((ViewPager) r.findViewById(R.id.vp)).getAdapter()).getItem(0).getView();
        waitText(dir, "第三章");
        tap(dir, "第二章");
        // Picking a chapter starts a new reading screen instead of reloading this one.
        ReadingActivity second = next(r, ReadingActivity.class);
        waitText(second, CH2);
    }

    @Test
    public void aBookmarkIsSetListedAndDeleted() {
        ReadingActivity r = reader();
        click(r, R.id.ll_mark);
        // Logged out, the bookmark button leads to the login screen.
        next(r, LoginActivity.class);

        login(READER);
        // A new reading screen is opened after logging in.
        r = reader();
        click(r, R.id.ll_mark);
        click(CloseSelectorDialog.class, R.id.sure);
        waitToast("书签添加成功");
        click(r, R.id.ll_directory);
        View marks = ((FragmentPagerAdapter) ((ViewPager) r.findViewById(R.id.vp)).getAdapter()).getItem(1).getView();
        waitText(marks, "第一章");

        longTap(marks, "第一章");
        click(CloseSelectorDialog.class, R.id.sure);
        assertTrue(texts(view(dialog(CloseDialog.class))).contains("书签删除成功"));
        click(CloseDialog.class, R.id.exit);
        assertFalse(texts(marks).contains("第一章"));
    }

    @Test
    public void brightnessAndBackgroundStayAndANoteIsSent() {
        ReadingActivity r = reader();
        click(r, R.id.ll_light);
        ((SeekBar) dialog(LightDialog.class).findViewById(R.id.seekbar)).setProgress(51);
        // This button also sets the page background, whose colour is checked next.
        click(LightDialog.class, R.id.bu_ye);
        assertEquals(0.2f, r.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0xFFF6EDD2, ((ColorDrawable) r.findViewById(R.id.scroll).getBackground()).getColor());
        // The brightness is kept for the next reading.
        assertEquals(0.2f, reader().getWindow().getAttributes().screenBrightness, 0.001f);

        click(r, R.id.ll_note);
        ((EditText) dialog(BookNoteDialog.class).findViewById(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("发送", toast());
    }

    @Test
    public void theMoreMenuSearchesBooksAndOpensTheReviewScreen() {
        login(READER);
        ReadingActivity r = reader();
        click(r, R.id.ll_right);
        // The menu is a popup window, so its rows are found in the latest popup's content view
        // rather than in the activity.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.ll_write).performClick();
        // The review screen is given this book's id, 1.
        assertEquals("1", next(r, BookReviewActivity.class).getIntent().getStringExtra("id"));

        click(r, R.id.ll_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_search).performClick();
        BookSearchActivity search = next(r, BookSearchActivity.class);
        type(search, R.id.searchhead, "星空");
        waitText(search, "星空漫谈");
        tap(search, "星空漫谈");
        // The search result opens the detail of the second book.
        assertEquals("2", next(search, BookInfoActivity.class).getIntent().getStringExtra("id"));
    }

    /** What the speech engine reads out: each piece's characters as they are spoken. */
    static class Heard implements SpeechSynthesizerListener {
        /**
         * Entries are kept in arrival order as "start id", "id:progress" and "finish id".
         */
        final List<String> events = new ArrayList<>();

        Heard() {
            // Registering on construction means events from before the object exists are not
            // recorded.
            SpeechSynthesizer.getInstance().setSpeechSynthesizerListener(this);
        }

        @Override
        public void onSpeechStart(String id) {
            events.add("start " + id);
        }

        @Override
        public void onSpeechProgressChanged(String id, int progress) {
            events.add(id + ":" + progress);
        }

        @Override
        public void onSpeechFinish(String id) {
            events.add("finish " + id);
        }
    }

    @Test
    public void listeningReadsChapterAfterChapterUntilTheSleepTimer() {
        ReadingActivity r = reader();
        click(r, R.id.ll_listen);
        tap(view(dialog(ListenerDialog.class)), "普通话（男）");
        Heard heard = new Heard();
        // The test times speech at 250 ms per character. CH1 has 29 characters, so this 3625 ms
        // wait stops midway. The second wait adds 4125 ms, bringing the total to 7750 ms, which is
        // 500 ms past the 7250 ms the whole chapter takes.
        advance(CH1.length() * 125);
        // Closed without a choice, the dialog leaves the reading going on where it was.
        click(r, R.id.ll_listen);
        dialog(ListenerDialog.class).cancel();
        advance(CH1.length() * 125 + 500);
        assertTrue(heard.events.containsAll(List.of("0:" + CH1.length(), "finish 0")));
        // The piece had started before Heard was created, so its start is absent.
        assertFalse(heard.events.contains("start 0"));

        // The next chapter is read on as it opens.
        heard.events.clear();
        plan(r, R.id.tv_next);
        waitText(r, CH2);
        advance(CH2.length() * 250 + 500);
        // Heard is listening by now, so the new chapter's start is seen too.
        assertTrue(heard.events.containsAll(List.of("start 0", "0:" + CH2.length(), "finish 0")));

        // A 10 minute sleep timer: after it, a chapter opens silently.
        click(r, R.id.ll_listen);
        tap(view(dialog(ListenerDialog.class)), "10分钟");
        // 600000 ms is the full ten minutes of the timer.
        advance(10 * 60000);
        heard.events.clear();
        plan(r, R.id.tv_gone);
        waitText(r, CH1);
        // Five seconds would show a start and the first characters had the chapter been read
        // aloud.
        advance(5000);
        assertEquals(List.of(), heard.events);
    }
}
