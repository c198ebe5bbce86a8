package com.norvarel.jinzhu.course;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.jinzhu.AppTest;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the course-area tests: the main screen's pages, list rows and texts. */
abstract class CourseBase extends AppTest {

    /** The page fragment the pager shows at index i, once the screen has set its pages up and the page has its view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(View root, int pagerId, int i) {
        ViewPager vp = root.findViewById(pagerId);
        waitFor("page " + i, () -> vp.getAdapter() != null && ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView() != null);
        return (T) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    static <T extends Fragment> T page(Activity a, int pagerId, int i) {
        return page(a.getWindow().getDecorView(), pagerId, i);
    }

    static <T extends Fragment> T page(Fragment host, int pagerId, int i) {
        return page(host.getView(), pagerId, i);
    }

    /** The main screen with the tab at index tab shown (0 home, 1 books, 2 study, 3 my). */
    static Fragment mainTab(MainActivity main, int tabId, int index) {
        click(main, tabId);
        advance(100);
        return page(main, R.id.viewpager, index);
    }

    /** Lays the list out so its rows exist, and returns the row of position pos. */
    static View row(RecyclerView rv, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.getLayoutManager().scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the view id in the row pos (the row itself when id is 0). */
    static void clickRow(RecyclerView rv, int pos, int id) {
        View r = row(rv, pos);
        View v = id == 0 ? r : r.findViewById(id);
        assertNotNull("no view in row " + pos, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView rv, int pos, int id) {
        return text(row(rv, pos), id);
    }

    /** Every text shown in the view tree, joined: what a person reads on it. */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("|", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rows(rv); i++) collect(row(rv, i), out);
            return;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent from started last, checked to open type; the screen itself is not opened. */
    static android.content.Intent opened(Activity from, Class<? extends Activity> type) {
        android.content.Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), i);
        org.junit.Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }
}
