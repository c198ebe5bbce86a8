/*
 * Lets the user adjust this dialog window's brightness with a seek bar and pick one of four
 * background buttons. init reads the last saved progress from shared preferences and applies it at
 * once, and every bar change applies the new value. onStop writes the current progress back, so
 * the next opening starts from there. A color button stores its index 0 to 3 in pos and closes the
 * dialog; callers read it through getPos.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norvarel.jinzhu.R;

/**
 * 屏幕亮度
 */

public class LightDialog extends BaseDialog implements View.OnClickListener {
    SeekBar seekbar;
    Button bu_white;
    Button bu_ye;
    Button bu_green;
    Button bt_black;
    LinearLayout ll_bg;
    /**
     * Bound in init and used again in onStop, so onStop depends on init having run.
     */
    private SharedPreferences shared = null;
    private int num = 0;
    private boolean isSure;
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public LightDialog(Context context) {
        super(context);
    }
    public boolean isSure() {
        return isSure;
    }

    public void setSure(boolean sure) {
        isSure = sure;
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_light;
    }

    @Override
    public void init() {
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        bu_white = (Button) findViewById(R.id.bu_white);
        bu_ye = (Button) findViewById(R.id.bu_ye);
        bu_green = (Button) findViewById(R.id.bu_green);
        bt_black = (Button) findViewById(R.id.bt_black);
        ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
        shared = getContext().getSharedPreferences(
                "base64", Context.MODE_PRIVATE);
        // Falls back to 0 on first use; changeAppBrightness raises that to 1.
        num = shared.getInt("seekBarNum", 0);
        changeAppBrightness(num);
        seekbar.setProgress(num);
    }

    @Override
    public void logic() {
        bu_white.setOnClickListener(this);
        bu_ye.setOnClickListener(this);
        bu_green.setOnClickListener(this);
        bt_black.setOnClickListener(this);
        ll_bg.setOnClickListener(this);

        // Called for code-driven changes as well as drags, so the brightness follows every
        // progress change while the dialog is shown.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeAppBrightness(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }

    /**
     * 调整屏幕亮度
     *
     * @param brightness
     */
    public void changeAppBrightness(int brightness) {

        // Changes only this dialog window's attributes, not the system brightness setting.
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        // Keeps the level above zero. Progress 0 or less becomes 1, giving about 0.0039; 128 gives
        // about 0.5 and 255 gives 1.0.
        if (brightness <= 0) {

            brightness = 1;

        }
        lp.screenBrightness = brightness / 255.0F;

        window.setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.bu_white:
               pos = 0;
               dismiss();
               break;
           case R.id.bu_ye:
               pos = 1;
               dismiss();
               break;
           case R.id.bu_green:
               pos = 2;
               dismiss();
               break;
           case R.id.bt_black:
               pos = 3;
               dismiss();
               break;
           // A tap on ll_bg closes without changing pos, so the caller still sees the previous
           // value.
           case R.id.ll_bg:
               dismiss();
               break;
       }
    }
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = shared.edit();    //存储
        // Clearing removes every key in this preferences file before the progress is stored again,
        // so seekBarNum is the only key kept.
        editor.clear(); //清空

        editor.putInt("seekBarNum",    seekbar.getProgress());  //存入数据
        // commit writes synchronously on the calling thread.
        editor.commit(); //提交
    }
}
