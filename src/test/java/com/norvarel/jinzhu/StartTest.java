package com.norvarel.jinzhu;

import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norvarel.jinzhu.m.SharedPreUtil;
import com.norvarel.jinzhu.v.activity.GuidepageActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.StartActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: three requests and a timer, then the guide on a first run, else the main screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunUnpacksTheGiftsAndGoesThroughTheGuideToMain() {
        StartActivity start = open(StartActivity.class);
        File icons = new File(Environment.getExternalStorageDirectory(), "car/icon");
        waitFor("gift packs unpacked", () -> icons.isDirectory() && icons.list().length > 0);
        // The requests have answered, but nothing moves on before the 1.5 s timer.
        assertNull(shadowOf(start).getNextStartedActivity());
        // This moves the looper clock past the 1500 ms delay without waiting in real time.
        advance(1500);
        GuidepageActivity guide = next(start, GuidepageActivity.class);
        // The splash finishes itself when it moves on, so back does not return to it.
        assertTrue(start.isFinishing());

        ViewPager vp = guide.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        vp.setCurrentItem(2);
        // The short advance lets the page change settle before the last page's view is used.
        advance(100);
        // The last page opens the main screen and marks the guide as seen.
        ((FragmentPagerAdapter) vp.getAdapter()).getItem(2).getView().findViewById(R.id.vp).performClick();
        // The "frist" key as the app spells it; the value "1" marks the guide as seen, which the
        // third test sets to skip it.
        assertEquals("1", SharedPreUtil.getString(app, "frist"));
        next(guide, MainActivity.class);
    }

    @Test
    public void anEmptyGiftListStillLeavesTheSplash() {
        // Reaches the server's private store and empties its gifts rows in place, so the splash
        // gets an empty gift reply.
        List<?> gifts = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "store"), "rows",
                ClassParameter.from(String.class, "gifts"));
        gifts.clear();
        StartActivity start = open(StartActivity.class);
        advance(1500);
        // Reaching the guide shows that an empty list does not stall the splash.
        next(start, GuidepageActivity.class);
    }

    @Test
    public void guideSeenGoesStraightToMainWithThePushExtras() {
        SharedPreUtil.put(app, "frist", "1");
        android.content.Intent intent = new android.content.Intent(app, StartActivity.class);
        // Push-style extras given to the splash; the assertion below shows they reach
        // MainActivity, which opens the course detail for type "1".
        intent.putExtra("type", "1");
        intent.putExtra("id", "1");
        StartActivity start = open(StartActivity.class, intent);
        advance(1500);
        // Peeking leaves the start queued, so next can still consume it.
        waitFor("main", () -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = next(start, MainActivity.class);
        // MainActivity routes type 1 to the course detail, as a push would.
        assertEquals("com.norvarel.jinzhu.v.activity.ClassDetailActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
