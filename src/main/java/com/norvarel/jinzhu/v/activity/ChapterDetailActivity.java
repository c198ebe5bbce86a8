/*
 * Shows one chapter's detail, with an editable chapter name and a video preview, and hands all
 * work to ChapterDetailActivityLogic. The logic calls back through the ChapterDetailActivityView
 * methods here to fill in the title, the file name, the seek bar, the buffer bar and the play
 * icon. The logic must exist before init() runs, because listener() attaches the player to it. The
 * detail request starts only after every view is bound. Clicks, seek releases, activity results
 * and the resume, pause and destroy events are all forwarded to the same logic instance.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.ChapterDetailActivityLogic;
import com.norvarel.jinzhu.v.interfaces.ChapterDetailActivityView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ChapterDetailActivity extends BaseActivity implements View.OnClickListener, ChapterDetailActivityView {
    private LinearLayout back;
    /**
     * Single presenter for this screen; every click and lifecycle event below goes to this
     * instance.
     */
    ChapterDetailActivityLogic logic;
    private EditText chaptername;
    private TextView title;
    TextView sure;
    /**
     * Chapter id from the "id" extra, used once to request the detail.
     */
    private String id;
    private String courseid;
    private int type;
    private TextView right;
    private ConstraintLayout videocl;
    /**
     * alarm shows the selected file name through setFilename.
     */
    private TextView alarm,upload,selectorvido;
    private TXCloudVideoView sfc;
    private ImageView player;
    private SeekBar rangeSeekBar;
    private TextView starttime,alltime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapterdetail);
        // Created before init() because listener() calls logic.initMediaPlayer and registers click
        // handlers that forward to logic.
        logic=new ChapterDetailActivityLogic(ChapterDetailActivity.this,ChapterDetailActivity.this);
        id=getIntent().getStringExtra("id");
        courseid=getIntent().getStringExtra("courseid");
        // The course id is handed over before the detail request so the logic already has it when
        // it needs it.
        logic.setCourseid(courseid);
        init();
        // Runs after init(), so callbacks such as settitle or setVideoShow find their views
        // already bound.
        logic.getDeatail(id);

    }

    @Override
    public void init() {
        sure=findViewById(R.id.sure);
        chaptername=findViewById(R.id.chaptername);
        back=findViewById(R.id.back);
        right=findViewById(R.id.right);
        title=findViewById(R.id.title);
        videocl=findViewById(R.id.videocl);
        alarm=findViewById(R.id.alarm);
        upload=findViewById(R.id.upload);
        selectorvido=findViewById(R.id.selectorvido);
        sfc=findViewById(R.id.sfc);
        player=findViewById(R.id.playe);
        rangeSeekBar=findViewById(R.id.progress);
        starttime=findViewById(R.id.currentPosition);
        alltime=findViewById(R.id.totalDuration);
        title.setText("章节详情");
        right.setText("保存");
        // The right-hand title action gets its label but starts hidden.
        right.setVisibility(View.GONE);
        listener();
    }

    @Override
    public void listener() {
        sure.setOnClickListener(this);
        right.setOnClickListener(this);
        back.setOnClickListener(this);
        sfc.setOnClickListener(this);
        player.setOnClickListener(this);
        selectorvido.setOnClickListener(this);
        upload.setOnClickListener(this);
        // Binds the logic's player to the sfc video view; this happens once, when listeners are
        // set up.
        logic.initMediaPlayer(sfc);
        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
              logic.onStopTrackingTouch(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every registered view shares this handler, so the logic must tell the clicked views
        // apart itself.
        logic.onclick(view);
    }

    @Override
    public void setAlltime(String alltime) {
        this.alltime.setText(alltime);
    }

    @Override
    public void setSeekbarMax(int max) {
        this.rangeSeekBar.setMax(max);
    }

    @Override
    public void setMintime(String alltime) {
    }

    @Override
    public void setPlayers(boolean plays) {
        // true shows the stop drawable and false shows the play drawable, so the button offers the
        // opposite of the current state.
        if (plays){
            player.setBackgroundResource(R.drawable.stop);
        }else {
            player.setBackgroundResource(R.drawable.player);
        }
    }

    @Override
    public void setProgressBar(int progress) {
        rangeSeekBar.setProgress(progress);
    }

    @Override
    public void setProgressBuffer(int netTime) {
        // Secondary progress draws the buffered amount behind the playback position.
        rangeSeekBar.setSecondaryProgress(netTime);
    }


    @Override
    public void setFilename(String name) {
        alarm.setText(name);
    }

    @Override
    public void setVideoShow(int n) {
        // n is a View visibility constant such as View.VISIBLE or View.GONE.
        videocl.setVisibility(n);
    }


    @Override
    public void settitle(String title) {
        chaptername.setText(title);

    }

    @Override
    public String getChaptername() {
        // Returns the name as currently edited, not the value last passed to settitle.
        return chaptername.getText().toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the logic only after the base class has handled them.
        logic.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle hook calls super first and then notifies the logic.
        logic.onResme();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logic.onDestory();

    }

    @Override
    protected void onPause() {
        super.onPause();
        logic.onPuse();

    }
}
