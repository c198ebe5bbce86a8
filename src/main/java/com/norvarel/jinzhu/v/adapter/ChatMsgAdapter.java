/*
 * Binds MsgInfo entries into two-sided message rows. Message type 1 shows the left layout and left
 * time, and type 0 shows the right layout and right time. Other types change no visibility and set
 * no text. The time text comes from the current clock at bind time, not from the message. The
 * avatar is loaded from the trimmed Head URL with Picasso.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MsgInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.TimeFormate;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatMsgAdapter extends BaseRecyclerViewAdapter {
  
  
  /**
   * Caches both sides' views, so a bind only toggles visibility and fills one side.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    TextView leftMsg;
    TextView rightMsg;
    TextView leftTime;
    TextView rightTime;
    ImageView ivHeadLeft;
    ImageView ivHeadRight;
    
    public ViewHolder(View view) {
      super(view);
      leftLayout = (LinearLayout) view.findViewById(R.id.layoutLeft);
      rightLayout = (LinearLayout) view.findViewById(R.id.layoutRight);
      leftMsg = (TextView) view.findViewById(R.id.leftMsg);
      rightMsg = (TextView) view.findViewById(R.id.right_msg);
      leftTime = (TextView) view.findViewById(R.id.leftTime);
      rightTime = (TextView) view.findViewById(R.id.rightTime);
      ivHeadLeft=(ImageView) view.findViewById(R.id.ivHeadLeft) ;
      ivHeadRight=(ImageView) view.findViewById(R.id.ivHeadRight) ;
    
    }
  }
  
  /**
   * The same list handed to the base class, kept here with the MsgInfo element type for typed
   * access.
   */
  private List<MsgInfo> msgInfos;
  
  public ChatMsgAdapter(List msgLIst, Context context) {
    super(msgLIst, context);
    msgInfos=msgLIst;
  }
  
  @Override public int getLayoutID(int type) {
    return R.layout.msg_item;
  }
  
  @Override public RecyclerView.ViewHolder getHolder(View itemView, int type) {
    return new ViewHolder(itemView);
  }
  
  @Override public int getItemType(int position) {
    // One view type for all rows, so both sides share the msg_item layout.
    return EMTYP;
  }
  
  @Override public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder=(ViewHolder)holder;
    MsgInfo msg = msgInfos.get(position);
    if (msg.getMesType() == 1) {
      viewHolder.leftLayout.setVisibility(View.VISIBLE);
      viewHolder.rightLayout.setVisibility(View.GONE);
      viewHolder.rightTime.setVisibility(View.GONE);
      viewHolder.leftTime.setVisibility(View.VISIBLE);
      viewHolder.leftMsg.setText(msg.getMessages());
      // trim() throws NullPointerException when Head is null.
      String ImaUrl = msgInfos.get(position).Head.trim();
      // The displayed time is when the row was drawn, so rebinding a row changes its time.
      long desTime = System.currentTimeMillis();
      String newChatTime = TimeFormate.getNewChatTime(desTime);

     viewHolder.leftTime.setText(newChatTime);
      
    
    
      // Both Picasso callbacks are empty, so a failed load leaves the image view as it was, with
      // no log or retry.
      Picasso.with(context).load(ImaUrl).into(viewHolder.ivHeadRight, new com.squareup.picasso.Callback() {
        
        @Override public void onSuccess() {
        }
        
        @Override public void onError() {
        
        }
      });
      LogUtil.e("头像", ImaUrl);
    } else if (msg.getMesType() == 0) {
      viewHolder.rightLayout.setVisibility(View.VISIBLE);
      viewHolder.leftLayout.setVisibility(View.GONE);
      viewHolder.rightTime.setVisibility(View.VISIBLE);
      viewHolder.leftTime.setVisibility(View.GONE);
    
      viewHolder.rightMsg.setText(msg.getMessages());
      // Same null rule as on the left side: a missing Head throws before any image loads.
      String ImaUrl = msgInfos.get(position).Head.trim();
    
      long desTime = System.currentTimeMillis();
      String newChatTime = TimeFormate.getNewChatTime(desTime);
    
      viewHolder.rightTime.setText(newChatTime);
      Picasso.with(context).load(ImaUrl).into(viewHolder.ivHeadLeft, new com.squareup.picasso.Callback() {
        @Override public void onSuccess() {
        }
      
        @Override public void onError() {
        
        }
      });
    }
    
  }
}
