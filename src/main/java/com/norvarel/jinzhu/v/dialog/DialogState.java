/*
 * Shows a picker with three text options and a seek bar. Tapping an option stores its index (0, 1
 * or 2) in number, turns that option blue, sets the other two back to the normal text color, and
 * closes the dialog. Callers read the choice through getNumber after the dialog closes. setNumber
 * lets them preset the value, but only clicks change the highlight colors. The seek bar starts at
 * 5 and its listener ignores every event, so it returns no value.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class DialogState extends BaseDialog implements View.OnClickListener {


    SeekBar seekbar;
    TextView tv_huadong;
    TextView tv_fangzhen;
    TextView tv_jianjie;
    LinearLayout ll_bg;
    /**
     * Index of the last tapped option: 0 for tv_huadong, 1 for tv_fangzhen, 2 for tv_jianjie. It
     * keeps its previous value when the dialog closes any other way.
     */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public DialogState(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_fanye;
    }

    @Override
    public void init() {
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        tv_huadong = (TextView) findViewById(R.id.tv_huadong);
        tv_fangzhen = (TextView) findViewById(R.id.tv_fangzhen);
        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
    }

    @Override
    public void logic() {
        tv_huadong.setOnClickListener(this);
        tv_fangzhen.setOnClickListener(this);
        tv_jianjie.setOnClickListener(this);
        ll_bg.setOnClickListener(this);
        // Fixed starting position; nothing here reads the bar back afterwards.
        seekbar.setProgress(5);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves all four views, so the view id picks the branch.
        switch (view.getId()) {
            // A click on ll_bg lands here and leaves the dialog open with number unchanged.
            case R.id.ll_bg:
                break;
            case R.id.tv_huadong:
                number = 0;
                tv_huadong.setTextColor(getContext().getResources().getColor(R.color.blue));
                tv_fangzhen.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                tv_jianjie.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                dismiss();
                break;
            case R.id.tv_fangzhen:
                number = 1;
                tv_fangzhen.setTextColor(getContext().getResources().getColor(R.color.blue));
                tv_huadong.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                tv_jianjie.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                dismiss();
                break;
            case R.id.tv_jianjie:
                number = 2;
                tv_jianjie.setTextColor(getContext().getResources().getColor(R.color.blue));
                tv_fangzhen.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                tv_huadong.setTextColor(getContext().getResources().getColor(R.color.textcolor));
                dismiss();
                break;
            // Any other view id closes the dialog without touching number.
            default:
                dismiss();
                break;
        }
    }
}
