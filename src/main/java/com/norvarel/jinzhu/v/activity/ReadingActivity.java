/*
 * Shows one chapter at a time from ReadingActivityLogic, which calls back setData; the side drawer
 * pages and the bottom bar's dialogs act on that current chapter. Reader settings live in fields:
 * lightPos picks the page colours, pageMode turns text taps into page scrolls, and speaker and
 * speed drive reading aloud through the speech synthesizer. A Runnable posted on handler serves as
 * the sleep timer. Values pass through SharedPreferences: chapter titles and id in "title", the
 * read share in "percent", brightness in "base64". setData restarts reading aloud for each new
 * chapter while a voice is set; stopListen and onDestroy end it.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Bookchapterinfo;
import com.norvarel.jinzhu.p.ReadingActivityLogic;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.baidu.UiMessageListener;
import com.norvarel.jinzhu.v.dialog.BookNoteDialog;
import com.norvarel.jinzhu.v.dialog.DialogState;
import com.norvarel.jinzhu.v.dialog.LightDialog;
import com.norvarel.jinzhu.v.dialog.ListenerDialog;
import com.norvarel.jinzhu.v.dialog.PlanDialog;
import com.norvarel.jinzhu.v.fragment.BookReadDirectoryFragment;
import com.norvarel.jinzhu.v.fragment.BookReadMarkFragment;
import com.norvarel.jinzhu.v.fragment.BookReadNotesFragment;
import com.norvarel.jinzhu.v.interfaces.ReadingActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读. Opens the "chapter_id" extra ("bs" "1": a book id, its first chapter is read), or, with no
 * extra, the chapter the directory/bookmark lists in the side drawer left in the "aid" preferences.
 */
public class ReadingActivity extends BaseActivity implements ReadingActivityView, View.OnClickListener {
    DrawerLayout drawer_layout;
    View ll_back, ll_mark, ll_right, ll_directory, ll_plan, ll_light, ll_fanye, ll_listen, ll_note;
    TextView title, content;
    ScrollView scroll;
    TabLayout tabl;
    ViewPager vp;
    ReadingActivityLogic logic;
    BookReadMarkFragment markFragment;
    Bookchapterinfo chapter;
    SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Serves both the sleep timer and the synthesizer's UI messages, so clearing it in onDestroy
     * drops both.
     */
    Handler handler = new Handler();
    /**
     * Background colours for LightDialog's pos 0-3 (white, yellow, green, black).
     */
    private final int[] backgrounds = {Color.WHITE, 0xFFF6EDD2, 0xFFCCE8CF, Color.BLACK};
    /**
     * Index into backgrounds; starts at 0 (white) and is handed to LightDialog so it opens on the
     * current choice.
     */
    private int lightPos;
    /**
     * DialogState's choice: 0 scrolls; 1 and 2 turn a page on each tap of the text.
     */
    private int pageMode;
    /**
     * Voice being read aloud (ListenerDialog 0-3), -1 while silent; speed is ListenerDialog's 0-9.
     */
    private int speaker = -1, speed = 5;
    /**
     * A single instance, so removeCallbacks can cancel an earlier timer before a new one is
     * posted.
     */
    private final Runnable stopListen = new Runnable() {
        @Override
        public void run() {
            stopListen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        String id = getIntent().getStringExtra("chapter_id");
        String bs = getIntent().getStringExtra("bs");
        // No chapter extra: fall back to the last chapter stored in "aid" ("" if none) and read it
        // as a chapter id, with bs "0".
        if (id == null) {
            id = getSharedPreferences("aid", MODE_PRIVATE).getString("chapter_id", "");
            bs = "0";
        }
        // Views must exist before the logic is created, since its setData callback writes into
        // title, content and scroll.
        init();
        logic = new ReadingActivityLogic(this, this);
        logic.getData(id, bs);
    }

    @Override
    public void init() {
        drawer_layout = findViewById(R.id.drawer_layout);
        ll_back = findViewById(R.id.ll_back);
        ll_mark = findViewById(R.id.ll_mark);
        ll_right = findViewById(R.id.ll_right);
        ll_directory = findViewById(R.id.ll_directory);
        ll_plan = findViewById(R.id.ll_plan);
        ll_light = findViewById(R.id.ll_light);
        ll_fanye = findViewById(R.id.ll_fanye);
        ll_listen = findViewById(R.id.ll_listen);
        ll_note = findViewById(R.id.ll_note);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        scroll = findViewById(R.id.scroll);
        tabl = findViewById(R.id.tabl);
        vp = findViewById(R.id.vp);
        markFragment = new BookReadMarkFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(new BookReadDirectoryFragment());
        list.add(markFragment);
        list.add(new BookReadNotesFragment());
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
        // A limit of 2 keeps all three drawer pages alive, so markFragment's view usually exists
        // when the drawer opens.
        vp.setOffscreenPageLimit(2);
        tabl.setupWithViewPager(vp);
        // setupWithViewPager made one tab per page, so the three tabs exist here and get their
        // labels after it.
        tabl.getTabAt(0).setText("目录");
        tabl.getTabAt(1).setText("书签");
        tabl.getTabAt(2).setText("笔记");
        // Applies a brightness saved in an earlier session as soon as the page opens.
        applyBrightness();
        listener();
    }

    @Override
    public void listener() {
        ll_back.setOnClickListener(this);
        ll_mark.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        ll_directory.setOnClickListener(this);
        ll_plan.setOnClickListener(this);
        ll_light.setOnClickListener(this);
        ll_fanye.setOnClickListener(this);
        ll_listen.setOnClickListener(this);
        ll_note.setOnClickListener(this);
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_directory:
                // Bookmarks added since the drawer was built show up on opening it.
                if (markFragment.getView() != null) {
                    markFragment.initRefresh();
                }
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.ll_plan:
                showPlan();
                break;
            case R.id.ll_light:
                final LightDialog lightDialog = new LightDialog(this);
                lightDialog.setPos(lightPos);
                lightDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        lightPos = lightDialog.getPos();
                        // lightPos 3 is the black page, where the usual text colour is swapped for
                        // gray.
                        scroll.setBackgroundColor(backgrounds[lightPos]);
                        content.setTextColor(lightPos == 3 ? Color.GRAY : getResources().getColor(R.color.textcolor));
                        // LightDialog may have changed the saved brightness, so it is read again.
                        applyBrightness();
                    }
                });
                lightDialog.show();
                break;
            case R.id.ll_fanye:
                final DialogState dialogState = new DialogState(this);
                dialogState.setNumber(pageMode);
                dialogState.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The dialog was started on the current mode, so closing it without a
                        // change keeps that mode.
                        pageMode = dialogState.getNumber();
                    }
                });
                dialogState.show();
                break;
            case R.id.ll_listen:
                showListener();
                break;
            case R.id.ll_note:
                new BookNoteDialog(this).show();
                break;
            case R.id.content:
                if (pageMode != 0) {
                    // In page modes a tap on the text scrolls down by one screen; in mode 0 a tap
                    // does nothing.
                    scroll.pageScroll(View.FOCUS_DOWN);
                }
                break;
            default:
                // Back, bookmark and the right button are handled by ReadingActivityLogic.
                logic.onClick(v);
                break;
        }
    }

    @Override
    public void setData(Bookchapterinfo bookchapterinfo) {
        chapter = bookchapterinfo;
        title.setText(chapter.getTitle());
        content.setText(chapter.getContent());
        // Each new chapter starts at its top.
        scroll.scrollTo(0, 0);
        // ReadingActivityLogic bookmarks the chapter stored here; PlanDialog shows the titles.
        SharedPreferences spf = getSharedPreferences("title", MODE_PRIVATE);
        // The old thistitle is read before the edit runs, so moving from chapter A to chapter B
        // leaves lasttitle A and thistitle B; commit writes at once, so later readers see the new
        // values.
        spf.edit().putString("lasttitle", spf.getString("thistitle", "")).putString("thistitle", chapter.getTitle())
                .putString("chapter_id", chapter.getAid()).putString("desc", chapter.getTitle()).commit();
        // While a voice is active, reading continues with the new chapter.
        if (speaker >= 0) {
            speak();
        }
    }

    @Override
    public void setError() {
    }

    /**
     * Stores the scrolled share of the chapter for PlanDialog, which then offers the previous
     * (pos 0) or next (pos 1) chapter; pos 2 or closing it otherwise stays here.
     */
    private void showPlan() {
        // Nothing to show before the first chapter has loaded.
        if (chapter == null) {
            return;
        }
        // The scrollable distance: content 3000 px high in a 1000 px window gives range 2000, and
        // scrollY 500 gives 500*100/2000 = 25%. A chapter that fits the window (range 0 or less)
        // counts as 100%, and min caps the result at 100.
        int range = content.getHeight() - scroll.getHeight();
        int percent = range > 0 ? Math.min(100, scroll.getScrollY() * 100 / range) : 100;
        getSharedPreferences("percent", MODE_PRIVATE).edit().putString("percent", percent + "%").commit();
        final PlanDialog planDialog = new PlanDialog(this);
        // Preselects 2, so closing the dialog without a choice counts as staying.
        planDialog.setPos(2);
        planDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (planDialog.getPos() == 2) {
                    return;
                }
                String id = planDialog.getPos() == 0 ? chapter.getPrev_id() : chapter.getNext_id();
                if (TextUtils.isEmpty(id)) {
                    LogUtil.toast(ReadingActivity.this, planDialog.getPos() == 0 ? "已经是第一章了" : "已经是最后一章了");
                } else {
                    // Goes through the logic, which calls setData again with the new chapter.
                    logic.bookcontent(id);
                }
            }
        });
        planDialog.show();
    }

    /**
     * ListenerDialog leaves a voice (0-3, reads the chapter), a sleep timer (5-8: 10, 30, 60 or
     * 120 minutes, reading with the current or first voice) or exit (100).
     */
    private void showListener() {
        final ListenerDialog listenerDialog = new ListenerDialog(this);
        // -1 until a choice is made: back or a tap outside leaves reading as it was.
        listenerDialog.setNumber(-1);
        listenerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                int number = listenerDialog.getNumber();
                // Speed is taken on every close, even without a choice, so it applies to the next
                // speak.
                speed = listenerDialog.ladorspeed();
                if (number < 0) {
                    return;
                }
                if (number == 100) {
                    stopListen();
                    return;
                }
                // Number 6 picks 30 minutes, posting stopListen 1,800,000 ms later; an earlier
                // timer is removed first, so only the latest one runs.
                if (number >= 5) {
                    int[] minutes = {10, 30, 60, 120};
                    handler.removeCallbacks(stopListen);
                    handler.postDelayed(stopListen, minutes[number - 5] * 60000L);
                    // A timer keeps the voice already reading, or voice 0 if none was.
                    number = Math.max(speaker, 0);
                }
                speaker = number;
                speak();
            }
        });
        listenerDialog.show();
    }

    /**
     * Queues the whole chapter again from its start with the current voice and speed.
     */
    private void speak() {
        if (chapter == null || chapter.getContent() == null) {
            return;
        }
        if (mSpeechSynthesizer == null) {
            // Set up once, on first use, and kept until onDestroy.
            mSpeechSynthesizer = SpeechSynthesizer.getInstance();
            mSpeechSynthesizer.setContext(this);
            mSpeechSynthesizer.setSpeechSynthesizerListener(new UiMessageListener(handler));
            mSpeechSynthesizer.setAppId("YOUR_APP_ID");
            mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        }
        // Stopping first keeps a new voice or chapter from queuing behind the old text.
        mSpeechSynthesizer.stop();
        // Both parameters are passed as strings: speaker 2 becomes "2".
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker + "");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed + "");
        // Sent in pieces of 100 characters, as HelpMeReadInfoActivity does.
        String text = chapter.getContent();
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        // 250 characters give three bags, 0-99, 100-199 and 200-249, with utterance ids "0", "100"
        // and "200"; empty content gives none.
        for (int num = 0; num < text.length(); num += 100) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(text.substring(num, Math.min(num + 100, text.length())));
            bag.setUtteranceId(num + "");
            bags.add(bag);
        }
        mSpeechSynthesizer.batchSpeak(bags);
    }

    /**
     * Cancels any pending sleep timer and sets speaker to -1, so setData no longer starts reading
     * on the next chapter.
     */
    private void stopListen() {
        handler.removeCallbacks(stopListen);
        speaker = -1;
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
        }
    }

    /**
     * Keeps LightDialog's saved brightness (0-255 in "base64"/"seekBarNum") on the reader's window.
     */
    private void applyBrightness() {
        SharedPreferences shared = getSharedPreferences("base64", MODE_PRIVATE);
        // Without a saved value the window keeps the system brightness.
        if (shared.contains("seekBarNum")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The floor of 1 lifts a saved 0 to 1/255; a saved 128 gives 128/255, about 0.50.
            lp.screenBrightness = Math.max(shared.getInt("seekBarNum", 0), 1) / 255.0F;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the sleep timer and any messages still queued on handler before the synthesizer is
        // released.
        handler.removeCallbacksAndMessages(null);
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        super.onDestroy();
    }
}
