/*
 * Presents two horizontal lists of choices and a seek bar, and records the user's pick as one
 * integer that a caller reads through getNumber once the dialog closes. Tapping a voice label or a
 * limited timer entry stores a code in number and dismisses at once, and tapping the exit text
 * stores 100. The seek bar's value is kept separately in speed and is read through ladorspeed.
 * init builds the views and adapters and logic attaches the exit listener, so both must have run
 * before the dialog responds to taps.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.adapter.ListenerAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ListenerDialog extends BaseDialog implements View.OnClickListener {
    SeekBar seekbar;
    TextView tv_alltime,tv_exit;
    RecyclerView recyclerlader,recyclertimer;
    ListenerAdapter adapter,adaptertime;
    List<String> lader,time;
    /**
     * Result code: 0 to 3 for the four voice positions, 5 to 8 for timer positions 1 to 4, and 100
     * for exit; it starts at 0, and setNumber can preset it.
     */
    private int number;
    private SharedPreferences shared = null;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ListenerDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    public void onClick(View v) {
        // Exit stores 100, a value no list entry produces, so the caller can tell it apart from
        // every list choice.
        if (v.getId()==R.id.tv_exit)
        {
            number=100;
            this.dismiss();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_listener;
    }

    @Override
    public void init() {
        seekbar=findViewById(R.id.seekbar);
        tv_alltime=findViewById(R.id.tv_alltime);
        tv_exit=findViewById(R.id.tv_exit);
        recyclerlader=findViewById(R.id.recyclerlader);
        recyclertimer=findViewById(R.id.recyclertimer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerlader.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lader=new ArrayList<>();
        lader.add("普通话（女）");
        lader.add("普通话（男）");
        lader.add("特别男声");
        lader.add("情感男声");
        adapter=new ListenerAdapter(lader,context);
        recyclerlader.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The voice position maps straight to the code, e.g. tapping the third label
                // stores 2; any other position leaves number unchanged and keeps the dialog open.
                switch (pos)
                {
                    case 0:
                        number=0;
                        dismiss();
                        break;
                    case 1:
                        number=1;
                        dismiss();
                        break;
                    case 2:
                        number=2;
                        dismiss();
                        break;
                    case 3:
                        number=3;
                        dismiss();
                        break;
                }
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        recyclertimer.setLayoutManager(layoutManager1);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        time=new ArrayList<>();
        time.add("不限制");
        time.add("10分钟");
        time.add("30分钟");
        time.add("1小时");
        time.add("2小时");
        adaptertime=new ListenerAdapter(time,context);
        recyclertimer.setAdapter(adaptertime);
        adaptertime.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Timer positions are shifted up by 4 so they never clash with the voice codes,
                // e.g. position 2 stores 6; position 0, the unlimited entry, has no case, so it
                // neither changes number nor dismisses.
                switch (pos)
                {
                    case 1:
                        number=5;
                        LogUtil.e("####00","点击00");
                        dismiss();
                        break;
                    case 2:
                        number=6;
                        dismiss();
                        break;
                    case 3:
                        number=7;
                        dismiss();
                        break;
                    case 4:
                        number=8;
                        dismiss();
                        break;

                }
            }
        });
        // Progress runs from 0 to 9. The default of 5 is set before the listener is attached, so
        // it never reaches onProgressChanged, and speed's own initializer of 5 keeps the two in
        // step.
        seekbar.setMax(9);
        //默认进度
        seekbar.setProgress(5);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.e("####onProgressChanged", progress+"");
                speed=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    int speed=5;
    @Override
    public void logic() {
    tv_exit.setOnClickListener(this);

    }
    /**
     * Returns the last seek-bar progress, 0 to 9, or 5 if the user never moved it; picking a list
     * entry does not change it.
     */
    public int ladorspeed()
    {
        return speed;
    }
}
