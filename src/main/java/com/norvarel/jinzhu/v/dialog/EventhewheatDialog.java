/*
 * Shows the user's own avatar beside another avatar, with a button that turns an application
 * request on and off. Each tap flips isSure, changes the button and status texts to match, and
 * passes the new state to the SelectorListener if one is set. refreshWheatState lets the host push
 * a status message from outside. When isMe is true it also puts the button back to its unrequested
 * state. Tapping the background closes the dialog.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.interfaces.SelectorListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 连麦弹窗
 */

public class EventhewheatDialog extends BaseDialog  {

    CircleImageView sendhead;
    ConstraintLayout bg;
    CircleImageView accepthead;
    TextView sure;
    TextView state;
    /**
     * Image loaded into accepthead. It is read only when init runs, so setImag has to be called
     * before that for the image to show.
     */
    public String imag;
    private boolean isSure;

    public void setImag(String imag) {
        this.imag = imag;

    }

    SelectorListener selectorListener;

    public void setSelectorListener(SelectorListener selectorListener){
        this.selectorListener = selectorListener;
    }

    public EventhewheatDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_eventhewheat;
    }

    @Override
    public void init() {
        sendhead = (CircleImageView) findViewById(R.id.sendhead);
        bg = (ConstraintLayout) findViewById(R.id.bg);
        accepthead = (CircleImageView) findViewById(R.id.accepthead);
        sure = (TextView) findViewById(R.id.cancel);
        state = (TextView) findViewById(R.id.state);
        // The sender avatar comes from the stored profile head and is fetched by Glide
        // asynchronously.
        Glide.with(context).load(SaveInfo.getHead(context)).into(sendhead);
       Glide.with(context).load(imag).into(accepthead);
    }

    @Override
    public void logic() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // isSure starts false, so the first tap sends true to the listener and the second
               // sends false.
               if(isSure){
                   isSure = false;
                   sure.setText("申请连麦");
                   state.setText("我要申请");
               }else{
                   isSure = true;
                   sure.setText("取消申请");
                   state.setText("申请成功，等待对方接受...");
               }
               if(selectorListener != null){
                   selectorListener.selector(isSure);
               }
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Needs init to have run, since sure and state are used here. With isMe false only the status
     * text changes and isSure keeps its value.
     */
    public void refreshWheatState(boolean isMe,String content){
        if(isMe){
            isSure = false;
            sure.setText("申请连麦");
        }
        state.setText(content);
    }
}
