package com.norvarel.jinzhu.book;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.jinzhu.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Screen helpers for the book and audio tests: what a screen shows, and taps on what it shows. */
abstract class BookBase extends AppTest {
    /** The seed reader of these tests (data.json user 41, with "小王子" on the shelf). */
    static final String READER = "13800000041";

    /** The texts of the shown TextViews under root, laid out first as a frame would. */
    static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Lays the window out screen-wide and tall enough that every list row gets a place. */
    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        View top = root.getRootView();
        int width = top.getResources().getDisplayMetrics().widthPixels;
        top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, width, 4000);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Waits until root shows the text. */
    static void waitText(View root, String text) {
        waitFor("\"" + text + "\" shown", () -> texts(root).contains(text));
    }

    static void waitText(Activity a, String text) {
        waitText(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown text: the click goes to the nearest view under it that takes clicks. */
    static void tap(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) {
            if (!(v.getParent() instanceof View)) fail("\"" + text + "\" takes no clicks");
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static View row(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Long-presses the shown text: the press goes to the nearest view under it that takes long presses. */
    static void longTap(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnLongClickListeners()) v = (View) v.getParent();
        v.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The last shown dialog of the type, still showing, waiting for it while replies arrive. */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialog(Class<T> type) {
        Dialog[] d = new Dialog[1];
        waitFor(type.getSimpleName() + " showing", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && d[0] == null; i--)
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) d[0] = shown.get(i);
            return d[0] != null;
        });
        return (T) d[0];
    }

    /** Taps a view of the last shown dialog of the type. */
    static void click(Class<? extends Dialog> type, int id) {
        View v = dialog(type).findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
