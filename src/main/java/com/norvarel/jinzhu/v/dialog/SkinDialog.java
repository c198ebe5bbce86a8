/*
 * Lets the user tune skin and face effects with seven sliders from 0 to 100 and an on/off
 * checkbox. logic first loads the current values from a Skinbean, then attaches listeners that
 * forward each later change to one SkinListener method. Every slider and the checkbox reports on
 * its own, so the receiver gets one value per call and never a full set. setSkinbean must be
 * called before logic runs. The listener is read each time a value changes, so setting it late is
 * still picked up.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Skinbean;
import com.norvarel.jinzhu.v.utils.LogUtil;

public class SkinDialog extends BaseDialog{
    ConstraintLayout bg;
    /**
     * Each slider matches one SkinListener method of the same name.
     */
    SeekBar buffing,withe,ruddy,cheekPink,thinFace,shortenFace,bigEye;
    CheckBox skin;
    Skinbean skinbean;
    SkinListener skinListener;

    public void setSkinbean(Skinbean skinbean) {
        this.skinbean = skinbean;
    }

    public void setSkinListener(SkinListener skinListener) {
        this.skinListener = skinListener;
    }

    public SkinDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_skin;
    }

    @Override
    public void init() {
        skin=findViewById(R.id.checkBox);
        buffing=findViewById(R.id.buffing);
        withe=findViewById(R.id.withe);
        ruddy=findViewById(R.id.ruddy);
        cheekPink=findViewById(R.id.cheekPink);
        thinFace=findViewById(R.id.thinFace);
        shortenFace=findViewById(R.id.shortenFace);
        bigEye=findViewById(R.id.bigEye);
        // bg fills the dialog's backdrop, so a tap outside the controls closes the dialog.
        bg=findViewById(R.id.bg);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void logic() {
        // The range is set before the progress values, so stored values are clamped to 0..100. A
        // stored buffing of 130 shows as 100, and -5 shows as 0.
        buffing.setMax(100);
        withe.setMax(100);
        ruddy.setMax(100);
        cheekPink.setMax(100);
        thinFace.setMax(100);
        shortenFace.setMax(100);
        bigEye.setMax(100);

        // These values are set before any listener is attached, so loading the stored state does
        // not call back into SkinListener. Moving these lines below the listeners would echo every
        // stored value back to the receiver.
        buffing.setProgress(skinbean.getBuffing());
        withe.setProgress(skinbean.getWithe());
        ruddy.setProgress(skinbean.getRuddy());
        cheekPink.setProgress(skinbean.getCheekPink());
        thinFace.setProgress(skinbean.getThinFace());
        shortenFace.setProgress(skinbean.getShortenFace());
        bigEye.setProgress(skinbean.getBigEye());
        skin.setChecked(skinbean.isOpen());
        // onProgressChanged also fires for changes made in code, and the fromUser flag is ignored.
        // Any setProgress after this point reaches the listener just like a drag does.
        buffing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.buffing(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        withe.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.withe(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ruddy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.ruddy(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cheekPink.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.cheekPink(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        thinFace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.thinFace(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shortenFace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.shortenFace(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bigEye.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (skinListener!=null){
                    skinListener.bigEye(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The checkbox was set before this listener was attached, so its first reported change
        // comes from the user.
        skin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (skinListener!=null){
                    LogUtil.e("aaaaaa",isChecked+"   ");
                    skinListener.skin(isChecked);
                }
            }
        });
    }


    /**
     * Each slider method gets that slider's position from 0 to 100, and skin gets the checkbox
     * state.
     */
    public interface SkinListener{
        void buffing(int num);
        void withe(int num);
        void ruddy(int num);
        void cheekPink(int num);
        void thinFace(int num);
        void shortenFace(int num);
        void bigEye(int num);
        void skin(boolean open);
    }
}
