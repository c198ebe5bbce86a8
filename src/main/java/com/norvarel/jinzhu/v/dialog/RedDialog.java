/*
 * Shows a red envelope from a chat message and lets the user open it or view its claim records.
 * init reads the sender's avatar, name and amount from chatInfo, so setChatInfo must be called
 * before init. Opening calls redOpen, which swaps redl for either the opened layout redopenll or
 * the failure layout redopenfailedll. The isOpen flag is shared by the open request and the detail
 * dialog, so while either is in progress further taps on both are ignored.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.RedInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class RedDialog extends BaseDialog implements View.OnClickListener {
    ConstraintLayout redl;
    ConstraintLayout redopenll;
    ImageView dtail;
    ImageView close;
    TextView redname;
    TextView openmoney;
    CircleImageView head;
    ImageView open;
    TextView redsendname;
    TextView money;
    private String id;
    private ChatBean chatInfo;
    //领取失败的红包
    ConstraintLayout redopenfailedll;
    CircleImageView headfailded;
    ImageView faildtail;
    TextView failedname;
    public void setChatInfo(ChatBean chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RedDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_red;
    }

    @Override
    public void init() {
        redopenfailedll=findViewById(R.id.redopenfailedll);
        headfailded=findViewById(R.id.headfailded);
        faildtail=findViewById(R.id.faildtail);
        failedname=findViewById(R.id.failedname);
        redl=findViewById(R.id.redl);
        redopenll=findViewById(R.id.redopenll);
        dtail=findViewById(R.id.dtail);
        close=findViewById(R.id.close);
        redname=findViewById(R.id.redname);
        openmoney =findViewById(R.id.openmoney);
        head=findViewById(R.id.head);
        open=findViewById(R.id.open);
        redsendname=findViewById(R.id.redsendname);
        money=findViewById(R.id.money);
        Glide.with(context).load(chatInfo.getAvatar()).into(head);
        redsendname.setText(chatInfo.getNicename()+"    发了一个红包");
        money.setText(chatInfo.getMoney()+ CommonConfig.moneyname);
    }

    @Override
    public void logic() {
        faildtail.setOnClickListener(this);
        close.setOnClickListener(this);
        open.setOnClickListener(this);
        dtail.setOnClickListener(this);
    }

    /**
     * True while a redOpen request is pending or a RedDetailDialog from this envelope is showing.
     * The request callbacks and the detail dialog's dismiss listener clear it.
     */
    boolean isOpen;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            // The detail icons on both the main layout and the failure layout open the same record
            // list, keyed by the envelope id carried in chatInfo.
            case R.id.faildtail:
            case R.id.dtail:
                if (!isOpen){
                    isOpen=true;
                    RedDetailDialog redDetailDialog=new RedDetailDialog(context);
                    redDetailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen=false;
                        }
                    });
                    redDetailDialog.setId(chatInfo.getRed_envelopes_id());
                    redDetailDialog.show();
                }

                break;
            case R.id.open:
                if (!isOpen){
                    isOpen=true;
                    getData();
                }

                break;
        }
    }
    /**
     * Asks the server to claim the envelope. Both callbacks clear isOpen, so another tap works
     * after any outcome.
     */
    public void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        map.put("red_envelopes_id",chatInfo.getRed_envelopes_id());
        JsonDataConfig.redOpen(context,map,new OnDataStateListener(){
            @Override
            public void getData(Object data) {
                isOpen=false;
                RedInfo redInfo= (RedInfo) data;
                // On success, redl is hidden and the opened layout shows the amount and sender
                // name returned by the server.
                redl.setVisibility(View.GONE);
                redopenll.setVisibility(View.VISIBLE);
                openmoney.setText(redInfo.getMoney());
                redname.setText(redInfo.getNickname()+"  派发的"+CommonConfig.moneyname+"红包");
            }

            @Override
            public void error(String msg) {
                isOpen=false;
                // Only an error message equal to "-1001" changes the view: it shows the failure
                // layout with the current user's saved avatar and nickname. Any other error leaves
                // redl visible and shows no message.
                if ("-1001".equals(msg)){
                    redopenfailedll.setVisibility(View.VISIBLE);
                    redl.setVisibility(View.GONE);
                    Glide.with(context).load(SaveInfo.getHead(context)).into(headfailded);
                    failedname.setText(SaveInfo.getNickname(context));
                }

            }
        });
    }
}
