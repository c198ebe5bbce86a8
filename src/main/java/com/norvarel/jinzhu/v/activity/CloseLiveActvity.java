/*
 * Shows the summary screen after a live stream ends: it reads the stream and id extras, binds the
 * views, and asks CloseLiveActivityLogic to load the figures for that pair. The logic answers
 * through the CloseLiveActivityView callback setData, which fills in the title, gift total, viewer
 * count, duration and avatar. The back label just finishes the screen.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.CloseLiveInfo;
import com.norvarel.jinzhu.p.CloseLiveActivityLogic;
import com.norvarel.jinzhu.v.interfaces.CloseLiveActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CloseLiveActvity extends BaseActivity implements CloseLiveActivityView {
    PercentTextView title;
    PercentTextView giftcount;
    PercentTextView online;
    PercentTextView time;
    CloseLiveActivityLogic logic;
    private String stream;
    private String id;
    PercentTextView back;
    CircleImageView head;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closelive);
        // Extras are read before init because init passes them straight to the data request;
        // either one is null if the launcher left it out.
        this.stream=getIntent().getStringExtra("stream");
        this.id=getIntent().getStringExtra("id");
        init();
    }

    @Override
    public void init() {
        title = (PercentTextView) findViewById(R.id.title);
        giftcount = (PercentTextView) findViewById(R.id.giftcount);
        online = (PercentTextView) findViewById(R.id.online);
        time = (PercentTextView) findViewById(R.id.time);
        back = (PercentTextView) findViewById(R.id.back);
        head = (CircleImageView) findViewById(R.id.headll);
        // The activity is passed both as context and as the view that receives setData, so the
        // views above must already be bound when the request starts.
        logic = new CloseLiveActivityLogic(this, this);
        logic.getData(id, stream);
        listener();

    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void setData(CloseLiveInfo closeLiveInfo) {
        title.setText(closeLiveInfo.getTitle());
        giftcount.setText(closeLiveInfo.getTotal_fee());
        online.setText(closeLiveInfo.getNums());
        time.setText(closeLiveInfo.getTimes());
        Glide.with(this).load(closeLiveInfo.getAvatar()).into(head);

    }
}
