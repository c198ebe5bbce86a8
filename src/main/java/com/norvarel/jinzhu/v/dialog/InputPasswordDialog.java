/*
 * Collects a six-digit code from an on-screen keypad into six display slots. It serves payment,
 * setting a payment password (stype 2) or entering a room password (stype 3). Digit keys call
 * addpsw, which fills the slot at pos and moves forward; the delete key calls deletpsw, which
 * moves back and clears that slot. Filling the sixth slot sets issucess and closes the dialog,
 * after which the caller checks isIssucess and reads the code with getpsw. stype and moneys are
 * read in init, so both setters must be called before that runs.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class InputPasswordDialog extends BaseDialog implements View.OnClickListener {
    TextView p1;
    TextView p2;
    TextView p3;
    TextView p4;
    TextView p5;
    TextView p6;
    LinearLayout pswll;
    TextView n0;
    TextView n1;
    TextView n2;
    TextView n3;
    TextView n4;
    TextView n5;
    TextView n6;
    TextView n7;
    TextView n8;
    TextView n9;
    TextView delet;
    TextView money;
    TextView title;

    /**
     * Next slot to fill, from 1 to 6; 7 means all six slots are filled.
     */
    private int pos = 1;
    private String moneys;
    /**
     * Set only when the sixth digit is entered; any other way of closing leaves it false.
     */
    private boolean issucess;
    /**
     * 2 and 3 hide the amount and change the title; any other value shows the amount with the
     * layout's own title.
     */
    private int stype;

    public InputPasswordDialog(Context context) {
        super(context);
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public boolean isIssucess() {
        return issucess;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_inputpassword;
    }

    @Override
    public void init() {
        p1 = (TextView) findViewById(R.id.tv01);
        p2 = (TextView) findViewById(R.id.tv02);
        p3 = (TextView) findViewById(R.id.tv03);
        p4 = (TextView) findViewById(R.id.tv04);
        p5 = (TextView) findViewById(R.id.tv05);
        p6 = (TextView) findViewById(R.id.tv06);
        n0 = (TextView) findViewById(R.id.tv0);
        n1 = (TextView) findViewById(R.id.tv1);
        n2 = (TextView) findViewById(R.id.tv2);
        n3 = (TextView) findViewById(R.id.tv3);
        n4 = (TextView) findViewById(R.id.tv4);
        n5 = (TextView) findViewById(R.id.tv5);
        n6 = (TextView) findViewById(R.id.tv6);
        n7 = (TextView) findViewById(R.id.tv7);
        n8 = (TextView) findViewById(R.id.tv8);
        n9 = (TextView) findViewById(R.id.tv9);
        money = (TextView) findViewById(R.id.money);
        delet = (TextView) findViewById(R.id.delete);
        pswll = (LinearLayout) findViewById(R.id.pswll);
        title = (TextView) findViewById(R.id.title);
        // Shown in the default payment case; the two branches below hide it.
        money.setText(moneys);
        if (stype == 2) {
            money.setVisibility(View.GONE);
            title.setText("设置支付/提现密码");
        }
        if (stype == 3) {
            money.setVisibility(View.GONE);
            title.setText("房间密码");
        }
    }

    @Override
    public void logic() {
        pswll.setOnClickListener(this);
        n0.setOnClickListener(this);
        n1.setOnClickListener(this);
        n2.setOnClickListener(this);
        n3.setOnClickListener(this);
        n4.setOnClickListener(this);
        n5.setOnClickListener(this);
        n6.setOnClickListener(this);
        n7.setOnClickListener(this);
        n8.setOnClickListener(this);
        n9.setOnClickListener(this);
        delet.setOnClickListener(this);
    }

    public void addpsw(String psw) {
        // Once six digits are in, further key presses are ignored.
        if (pos > 6) {
            return;
        }
        switch (pos) {
            case 1:
                p1.setText(psw);
                break;
            case 2:
                p2.setText(psw);
                break;
            case 3:
                p3.setText(psw);
                break;
            case 4:
                p4.setText(psw);
                break;
            case 5:
                p5.setText(psw);
                break;
            case 6:
                p6.setText(psw);
                break;
            default:
                break;
        }
        // The dialog closes before pos moves to 7, so a later deletpsw steps back to 6 and clears
        // the last slot.
        if (pos == 6) {
            issucess = true;
            dismiss();
        }
        pos++;
    }

    public void deletpsw() {
        // pos points at the next empty slot, so it is stepped back first. Example: after three
        // digits pos is 4; this clears p3 and leaves pos at 3 for the next digit.
        pos--;
        // the first digit slot is 1; never go below it
        if (pos < 1) {
            pos = 1;
            return;
        }
        switch (pos) {
            case 1:
                p1.setText("");
                break;
            case 2:
                p2.setText("");
                break;
            case 3:
                p3.setText("");
                break;
            case 4:
                p4.setText("");
                break;
            case 5:
                p5.setText("");
                break;
            case 6:
                p6.setText("");
                break;
            default:
                break;
        }
    }
    /**
     * Joins the six slot texts in order, and empty slots add nothing. After "1", "2", "3" this
     * returns "123"; a full entry gives six characters.
     */
    public String getpsw(){
        return p1.getText().toString()+p2.getText().toString()+p3.getText().toString()
                +p4.getText().toString()+p5.getText().toString()+p6.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Taps on pswll also reach this switch but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.tv0:
                addpsw("0");
                break;
            case R.id.tv1:
                addpsw("1");
                break;
            case R.id.tv2:
                addpsw("2");

                break;
            case R.id.tv3:
                addpsw("3");

                break;
            case R.id.tv4:
                addpsw("4");
                break;
            case R.id.tv5:
                addpsw("5");
                break;
            case R.id.tv6:
                addpsw("6");
                break;
            case R.id.tv7:
                addpsw("7");
                break;
            case R.id.tv8:
                addpsw("8");
                break;
            case R.id.tv9:
                addpsw("9");
                break;
            case R.id.delete:
                deletpsw();
                break;
        }
    }
}
