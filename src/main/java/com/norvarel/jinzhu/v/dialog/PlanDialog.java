/*
 * Shows the current and previous titles and a progress percentage read from SharedPreferences, and
 * records which of three buttons closed the dialog. init fills the texts and logic makes this
 * class the click listener. onClick stores a choice code in pos before dismissing, and getPos
 * exposes that code afterwards. number and isSure are plain values kept for the code that creates
 * the dialog.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.utils.LogUtil;

public class PlanDialog extends BaseDialog implements View.OnClickListener{

    TextView tv_thisname;
    TextView tv_gone;
    TextView tv_next;
    TextView tv_lastname;
    TextView tv_null;
    LinearLayout ll_bg;
    private int number;
    /**
     * Choice code set in onClick: 0 for tv_gone, 1 for tv_next, 2 for tv_null. Its default of 0 is
     * the same as the tv_gone code.
     */
    private int pos;
    private boolean isSure;
    SeekBar seekbar;
    TextView tv_pro;
    String pre;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPos(){
        return pos;
    }
    public void setPos(int pos){
        this.pos=pos;
    }
    public boolean isSure(){
        return isSure;
    }

    public void setSure(boolean sure) {
        isSure = sure;
    }

    public PlanDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_plan;
    }

    @Override
    public void init() {
    tv_thisname=findViewById(R.id.tv_thisname);
    tv_gone=findViewById(R.id.tv_gone);
    tv_next=findViewById(R.id.tv_next);
    tv_lastname=findViewById(R.id.tv_lastname);
    ll_bg=findViewById(R.id.ll_bg);
        tv_pro=findViewById(R.id.tv_pro);
    tv_null=findViewById(R.id.tv_null);
    // Titles come from the "title" preferences file; a missing key shows an empty string.
    SharedPreferences sharedPreferences=getContext().getSharedPreferences("title",Context.MODE_PRIVATE);
    tv_thisname.setText(sharedPreferences.getString("thistitle",""));
    tv_lastname.setText(sharedPreferences.getString("lasttitle",""));
        SharedPreferences prep=getContext().getSharedPreferences("percent",Context.MODE_PRIVATE);
        pre = prep.getString("percent", "");
    LogUtil.e("#@#@#@percent",pre);
        // The stored percent string is shown as is, so a stored "45%" displays 45%; a missing key
        // yields "" and is shown as 0%.
        if(pre.equals("")){
            tv_pro.setText("当前进度:  0%");
        }else{
            tv_pro.setText("当前进度:  "+pre);
        }
    }

    @Override
    public void logic() {
        tv_gone.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_null.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_gone:
                pos=0;
                dismiss();
                break;
            case R.id.tv_next:
                pos=1;
                dismiss();
                break;
            case R.id.tv_null:
                pos=2;
                // Choosing tv_null also disables tv_gone before the dialog closes.
                tv_gone.setEnabled(false);
                tv_gone.setClickable(false);
                dismiss();
                break;

        }
    }
}
