/*
 * Shows a WheelView of strings and reports which index the user confirmed. setList must be called
 * before init, which loads the list into the wheel with index 0 selected. The wheel's listener
 * keeps position current, and the sure button sets isSure before closing, so callers can tell a
 * confirmation from a cancel.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.utils.WheelView;

import java.util.List;

public class SeletorDialog extends BaseDialog implements View.OnClickListener {
    TextView cancle;
    TextView sure;
    WheelView wheel;
    private boolean isSure;
    /**
     * Starts at 0 to match the wheel's initial index, so confirming without scrolling yields 0. It
     * changes only when the wheel reports a selection.
     */
    private int position;
    List<String> list;
    public void setList(List<String> list){
        this.list=list;
    }

    public boolean isSure() {
        return isSure;
    }

    public int getPosition(){
        return position;
    }

    public SeletorDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_wheelview;
    }

    @Override
    public void init() {
        cancle = findViewById(R.id.cancel);
        sure = findViewById(R.id.sure);
        wheel = findViewById(R.id.wheel);
        wheel.setItems(list, 0);
    }

    @Override
    public void logic() {
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                position=index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: {
                dismiss();
            }
            break;
            case R.id.sure: {
                isSure=true;
                dismiss();
            }
            break;
        }
    }
}
