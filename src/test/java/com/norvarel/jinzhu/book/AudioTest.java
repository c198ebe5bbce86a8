/*
 * Drives the app's floating audio player under Robolectric and checks the floating bar and the
 * full-controls dialog that the bar opens. Lessons are started from the home screen, an audio
 * column, the collection list or the offline cache. The helpers chain: home waits for the seeded
 * lessons, controls taps one and opens the dialog from the bar, and bar finds the overlay view
 * among the window manager's views. Player state lives in AppAplication and outlasts a single
 * test, so each test starts and ends with the player closed and overlay drawing allowed.
 */
package com.norvarel.jinzhu.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.CollectionActivity;
import com.norvarel.jinzhu.v.activity.InformationDetailActvity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.MusicLoadActivity;
import com.norvarel.jinzhu.v.activity.MusicUpdateItemActivity;
import com.norvarel.jinzhu.v.activity.UploadSelectorActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.MusicDetailDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 62-66: audio lessons in the floating player, an audio column, collecting, downloading and sharing them. */
public class AudioTest extends BookBase {
    /**
     * The two seeded lessons in play order: SPRING comes first and BACK follows it, so "next" on
     * SPRING moves to BACK and "last" on SPRING has nowhere to go.
     */
    static final String SPRING = "晨读：春", BACK = "晨读：背影";

    @Before
    public void allowOverlays() {
        // Overlays are allowed by default so tapping a lesson shows the bar at once; only the
        // permission test turns this off.
        ShadowSettings.setCanDrawOverlays(true);
        // Stops any player an earlier test left running, so no bar from that test is found by
        // bar().
        AppAplication.closeMusic();
    }

    /** Closes what a test left open: the full controls first (they hide the bar while open), then the player. */
    @After
    public void closePlayer() {
        // Every dialog still shown is dismissed, not just the controls, so none is found by a
        // later dialog() lookup.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        advance(20);
        AppAplication.closeMusic();
    }

    /** The floating bar as the activity's window shows it. */
    private static View bar(Activity a) {
        advance(20);
        // A view counts as the bar only if it holds the close button and is still attached, so a
        // bar that was removed but is still listed by the window manager is skipped.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews())
            if (v.findViewById(R.id.musicclose) != null && v.isAttachedToWindow()) return v;
        // Reaching this point fails the test; the return after it only satisfies the compiler.
        fail("no floating player shown");
        return null;
    }

    private static int icon(View v) {
        // Play and pause are told apart by the drawable resource the button's background was
        // created from; player_withe_v shows while playing and player_withe while paused, as the
        // tests below show.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The home screen with its audio news. */
    private MainActivity home() {
        MainActivity main = open(MainActivity.class);
        // Waiting for SPRING ensures the home screen's audio news has loaded before a test taps
        // it.
        waitText(main, SPRING);
        return main;
    }

    /** A lesson tapped on the home screen, then the bar's full controls. */
    private MusicDetailDialog controls(MainActivity main) {
        tap(main, SPRING);
        bar(main).findViewById(R.id.musicdetail).performClick();
        // The dialog is looked up by type and waited for, since it opens from the bar's click.
        return dialog(MusicDetailDialog.class);
    }

    private static String shown(MusicDetailDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void aLessonPlaysInTheFloatingBarOnceOverlaysAreAllowed() {
        // With overlays refused, tapping a lesson must first ask for the permission instead of
        // showing the bar.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = home();
        tap(main, SPRING);
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Delivers the settings screen's result back to the activity with the same intent, as a
        // return from the settings screen would; overlays were allowed just before, so the grant
        // succeeds.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("权限授予成功！", toast());

        View bar = bar(main);
        assertTrue(texts(bar).containsAll(List.of(SPRING, "03:20")));
        // Right after the tap the lesson is playing; one tap on the bar's button pauses it.
        assertEquals(R.drawable.player_withe_v, icon(bar.findViewById(R.id.musicplayer)));
        bar.findViewById(R.id.musicplayer).performClick();
        assertEquals(R.drawable.player_withe, icon(bar.findViewById(R.id.musicplayer)));
        // Closing removes the bar from the window; the short advance lets the removal take effect
        // before the check.
        bar.findViewById(R.id.musicclose).performClick();
        advance(20);
        assertFalse(bar.isAttachedToWindow());
    }

    @Test
    public void theFullControlsSeekPauseAndMoveBetweenLessons() {
        MainActivity main = home();
        MusicDetailDialog d = controls(main);
        // Two seconds give the player time to report the lesson's name and length before they are
        // read.
        advance(2000);
        assertEquals(SPRING, shown(d, R.id.musicname));
        assertEquals("05:00", shown(d, R.id.totalDuration));
        // SPRING is the first lesson, so "last" only shows a toast and keeps the same lesson.
        click(MusicDetailDialog.class, R.id.last);
        assertEquals("已经是第一首了！", toast());

        SeekBar seek = d.findViewById(R.id.progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        // A drag is replayed as the listener would see it: start, new progress, stop. Progress is
        // in milliseconds, so 120000 is 02:00, and one second of play afterwards shows 02:01.
        drag.onStartTrackingTouch(seek);
        seek.setProgress(120000);
        drag.onStopTrackingTouch(seek);
        advance(1000);
        assertEquals("02:01", shown(d, R.id.currentPosition));

        // Pausing from the controls also switches the bar's icon, so both views follow one player
        // state.
        click(MusicDetailDialog.class, R.id.player);
        assertEquals(R.drawable.player_withe, icon(bar(main).findViewById(R.id.musicplayer)));
        advance(3000);
        // After three more seconds the position is still 02:01, which proves playback really
        // stopped and not just the icon.
        assertEquals("02:01", shown(d, R.id.currentPosition));

        click(MusicDetailDialog.class, R.id.next);
        assertEquals(BACK, shown(d, R.id.musicname));
        // Closing the controls shows the bar again, on the new lesson.
        click(MusicDetailDialog.class, R.id.bg);
        assertTrue(texts(bar(main)).contains(BACK));
        // The new lesson plays, so the bar shows the playing icon again.
        assertEquals(R.drawable.player_withe_v, icon(bar(main).findViewById(R.id.musicplayer)));
    }

    @Test
    public void playAllGoesOnToTheNextLessonWhenOneEnds() {
        MainActivity main = home();
        // The "more" button on the audio news plays the whole list, starting with SPRING.
        click(main, R.id.advertisingmore);
        assertTrue(texts(bar(main)).contains(SPRING));
        // The controls report a length of 05:00, which is 300000 ms; 301000 ms is one second past
        // the end, enough for SPRING to finish and BACK to start.
        advance(301000);
        assertTrue(texts(bar(main)).contains(BACK));
    }

    @Test
    public void anAudioColumnShowsItsHostAndLessons() {
        MainActivity main = home();
        // The column's own row is found by its title, and its "more" button opens the column
        // screen.
        row(main.getWindow().getDecorView(), "每日一听").findViewById(R.id.informationmore).performClick();
        InformationDetailActvity column = next(main, InformationDetailActvity.class);
        waitText(column, BACK);
        assertTrue(texts(column).containsAll(List.of("每日一听", "每天清晨听一篇美文", SPRING)));
        tap(column, BACK);
        // A lesson tapped inside the column plays in the same floating bar.
        assertTrue(texts(bar(column)).contains(BACK));

        column.findViewById(R.id.teacherbg).performClick();
        Intent web = shadowOf(column).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The host area opens a web page for the column, whose id is 1 in the seed data.
        assertTrue(web.getStringExtra("url").endsWith("appweb/news/column?id=1"));
    }

    @Test
    public void aCollectedLessonPlaysFromMyCollectionUntilUncollected() {
        MainActivity main = home();
        controls(main);
        // Without a login, collecting sends the user to LoginActivity; it is started from the
        // application context, so the check reads app's started activities.
        click(MusicDetailDialog.class, R.id.like);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login(READER);
        click(MusicDetailDialog.class, R.id.like);
        waitToast("收藏成功！");
        // The player is closed so the collection screen later starts playback on its own.
        bar(main).findViewById(R.id.musicclose).performClick();

        // A fresh MainActivity opens the collection, so the list comes from the server rather than
        // from the first screen.
        MainActivity again = open(MainActivity.class);
        click(again, R.id.my);
        click(again, R.id.collection);
        CollectionActivity mine = next(again, CollectionActivity.class);
        click(mine, R.id.studycomplete);
        waitText(mine, SPRING);
        tap(mine, SPRING);
        bar(mine).findViewById(R.id.musicdetail).performClick();
        click(MusicDetailDialog.class, R.id.like);
        waitToast("已取消收藏！");
        // Uncollecting takes the lesson out of the open list right away, without reopening it.
        assertFalse(texts(mine).contains(SPRING));
    }

    @Test
    public void aDownloadedLessonPlaysFromTheOfflineCache() throws Exception {
        // The download is made as the logged-in reader, so the offline cache below lists it.
        login(READER);
        MainActivity main = home();
        controls(main);
        click(MusicDetailDialog.class, R.id.download);
        String url = server.base() + "files/audio1.mp3";
        // Aria has no entity until the download is registered, so both null and incomplete mean
        // keep waiting.
        waitFor("download", () -> {
            DownloadEntity e = Aria.download(this).getDownloadEntity(url);
            return e != null && e.isComplete();
        });
        File file = new File(Aria.download(this).getDownloadEntity(url).getDownloadPath());
        // The file must hold exactly these ten bytes, so a partial or altered download fails.
        assertArrayEquals(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0}, Files.readAllBytes(file.toPath()));
        bar(main).findViewById(R.id.musicclose).performClick();

        click(main, R.id.my);
        click(main, R.id.cachell);
        UploadSelectorActivity cache = next(main, UploadSelectorActivity.class);
        click(cache, R.id.musicll);
        MusicLoadActivity offline = next(cache, MusicLoadActivity.class);
        // The cache groups lessons by column; "共1节" confirms that only the one downloaded lesson
        // is counted.
        assertTrue(texts(offline).containsAll(List.of("每日一听", "共1节")));
        tap(offline, "每日一听");
        MusicUpdateItemActivity items = next(offline, MusicUpdateItemActivity.class);
        tap(items, SPRING);
        assertTrue(texts(bar(items)).contains(SPRING));
    }

    @Test
    public void sharingALessonNeedsWeChatInstalled() {
        controls(home());
        click(MusicDetailDialog.class, R.id.share);
        click(ShareDialog.class, R.id.wxlogo);
        // No WeChat app is installed under the test, so the share button only shows this toast.
        assertEquals("您还没有安装微信请先安装在分享！", toast());
    }
}
