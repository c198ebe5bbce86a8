/*
 * Tests the bookshelf from both sides, the add button on a book's detail and the shelf screen
 * reached from the main screen's my tab, plus writing a book review. Small helpers open a detail
 * and wait for its author, open the shelf, and find a book's cover in the shelf rows. Another
 * helper confirms a question dialog and reads back the result dialog's message. A removal is
 * checked on a newly opened shelf screen, and the second test adds its removed book back at the
 * end.
 */
package com.norvarel.jinzhu.book;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.BookCaseActivity;
import com.norvarel.jinzhu.v.activity.BookInfoActivity;
import com.norvarel.jinzhu.v.activity.BookReviewActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.ReadingActivity;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 54, 57 and 58: the shelf (add, remove, my bookshelf) and book reviews. */
public class ShelfTest extends BookBase {

    private BookInfoActivity detail(String id, String author) {
        // The book name extra is left empty; the author text is what proves the detail has loaded.
        BookInfoActivity info = open(BookInfoActivity.class, new Intent(app, BookInfoActivity.class).putExtra("id", id).putExtra("bookname", ""));
        waitText(info, author);
        return info;
    }

    /** My tab, then its "my books" row. */
    private BookCaseActivity shelf() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.my);
        click(main, R.id.mybook);
        return next(main, BookCaseActivity.class);
    }

    private static View cover(BookCaseActivity shelf, String book) {
        // row finds the list row holding the title; R.id.rl inside it is what takes the tap.
        return row(shelf.getWindow().getDecorView(), book).findViewById(R.id.rl);
    }

    /** Confirms the question and returns what the result dialog says, closing it. */
    private static String confirm() {
        click(CloseSelectorDialog.class, R.id.sure);
        // The message must be read before exit closes the dialog.
        String said = ((TextView) dialog(CloseDialog.class).findViewById(R.id.num)).getText().toString();
        click(CloseDialog.class, R.id.exit);
        return said;
    }

    @Test
    public void aBookAddedFromItsDetailIsOnTheShelfUntilTheReaderTakesItOff() {
        click(detail("2", "王明"), R.id.ll_add);
        // Logged out, the add button only starts the login screen; the intent is checked without
        // opening it.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login(READER);
        BookInfoActivity info = detail("2", "王明");
        assertEquals("加入书架", ((TextView) info.findViewById(R.id.tv_bookcase)).getText().toString());
        click(info, R.id.ll_add);
        assertEquals("添加成功", confirm());
        assertEquals("已加入书架", ((TextView) info.findViewById(R.id.tv_bookcase)).getText().toString());

        BookCaseActivity shelf = shelf();
        waitText(shelf, "星空漫谈");
        cover(shelf, "星空漫谈").performClick();
        ReadingActivity reader = next(shelf, ReadingActivity.class);
        // Tapping the cover opens the book at its first text.
        waitText(reader, "星光穿过大气层时被不停地折射，看起来就像在眨眼。");
        click(reader, R.id.ll_right);
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.ll_delect).performClick();
        assertEquals("移除成功", confirm());
        // The menu still holds the same view, so a second removal can be tried on it.
        menu.findViewById(R.id.ll_delect).performClick();
        assertEquals("已经移除过书架了", toast());

        BookCaseActivity after = shelf();
        // Waiting for a title that stays on the shelf makes sure the list has loaded before the
        // removed one is checked as absent; otherwise the absence would hold on an empty screen.
        waitText(after, "小王子");
        assertFalse(texts(after).contains("星空漫谈"));
    }

    @Test
    public void myShelfOpensABookAndRemovesOneInEditMode() {
        login(READER);
        BookCaseActivity shelf = shelf();
        waitText(shelf, "小王子");
        click(shelf, R.id.right);
        // With nothing selected, delete only shows a toast.
        assertEquals("请选择删除的书籍", toast());
        cover(shelf, "小王子").performClick();
        waitText(next(shelf, ReadingActivity.class), ReadingTest.CH1);

        // A long press switches the shelf to edit mode, where a tap selects the book instead of
        // opening it.
        cover(shelf, "小王子").performLongClick();
        cover(shelf, "小王子").performClick();
        assertEquals(null, shadowOf(shelf).getNextStartedActivity());
        click(shelf, R.id.right);
        assertEquals("移除成功", confirm());
        // The list is reloaded, so the test waits for the title to disappear rather than checking
        // once.
        waitFor("shelf reloaded without the book", () -> !texts(shelf).contains("小王子"));

        // Put it back for the other tests, as a reader would from the book's detail.
        click(detail("1", "圣埃克苏佩里"), R.id.ll_add);
        assertEquals("添加成功", confirm());
    }

    private static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap at x, 5 px from the top.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void aReviewNeedsTextAndIsListedWithItsScore() {
        login(READER);
        BookInfoActivity info = detail("2", "王明");
        click(info, R.id.rl_write);
        BookReviewActivity review = next(info, BookReviewActivity.class);
        click(review, R.id.right);
        assertEquals("请填写评论内容", toast());

        // The fourth of five stars: a score of 8 on the ten-point scale.
        View stars = review.findViewById(R.id.star);
        float d = review.getResources().getDisplayMetrics().density;
        // Stars are taken as 36 dp apart from the left padding, so 3 * 36 dp skips three stars and
        // 14 dp lands inside the fourth; at density 1 with no padding that is x = 122.
        touch(stars, stars.getPaddingLeft() + 3 * 36 * d + 14 * d);
        assertEquals("8.0分", ((TextView) review.findViewById(R.id.tv_score)).getText().toString());
        type(review, R.id.et_putin, "讲得清楚又有趣");
        click(review, R.id.right);
        assertEquals("发布成功", ((TextView) dialog(CloseDialog.class).findViewById(R.id.num)).getText().toString());
        click(CloseDialog.class, R.id.exit);
        // Closing the result dialog also closes the review screen.
        assertTrue(review.isFinishing());

        // Waiting for the review text on a fresh detail both proves it was posted and finds its
        // row.
        View comments = row(detail("2", "讲得清楚又有趣").getWindow().getDecorView(), "讲得清楚又有趣");
        assertTrue(texts(comments).containsAll(List.of("书友", "8")));
    }
}
