package com.norvarel.jinzhu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.jinzhu.v.activity.StartActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part of running the app as Android would. AppTest starts the stand-in
 * server and points the app at it; Robolectric creates AppAplication from the manifest; this
 * launches StartActivity as the launcher does and follows the app's own start-up, printing each
 * screen and saving it to target/screens/. Run by `mvn -q test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    private int shot;

    @Test
    public void run() throws Exception {
        // First run: the splash, the guide, its last page, the main screen.
        Activity screen = launch();
        while (!screen.getClass().getSimpleName().equals("MainActivity")) {
            if (screen.getClass().getSimpleName().equals("GuidepageActivity")) {
                android.support.v4.view.ViewPager vp = screen.findViewById(R.id.vp);
                for (int i = 1; i < vp.getAdapter().getCount(); i++) {
                    vp.setCurrentItem(i);
                    advance(500);
                    show(screen);
                }
                // A tap on the last page's image opens the main screen.
                ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(2).getView().findViewById(R.id.vp).performClick();
            }
            screen = follow(screen);
        }
        // Second run: the guide was seen, so the splash goes straight to the main screen.
        screen = launch();
        follow(screen);
    }

    private Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity.class);
        Activity start = open(StartActivity.class, intent);
        show(start);
        advance(1500);
        waitFor("the splash to move on", () -> shadowOf(start).peekNextStartedActivity() != null);
        return start;
    }

    private Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next;
        try {
            next = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        advance(1000);
        show(next);
        return next;
    }

    /** Prints the activity and its visible texts, and saves the window as a PNG. */
    private void show(Activity a) {
        View decor = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        try {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            File dir = new File("target/screens");
            dir.mkdirs();
            File f = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + f.getPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        sockets.stop();
    }
}
