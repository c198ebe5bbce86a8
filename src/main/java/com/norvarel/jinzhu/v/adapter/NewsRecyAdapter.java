/*
 * Binds MsgInfo messages to chat-style rows showing the sender's nickname, an avatar loaded with
 * Picasso, the message text and a formatted time. Every item is NORMAL, so one layout and one
 * holder are used.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MsgInfo;
import com.norvarel.jinzhu.v.utils.TimeFormate;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsRecyAdapter extends BaseRecyclerViewAdapter<MsgInfo>{

    public NewsRecyAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.news_recy_item;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        return new NewsClassHolder(view);
    }


    @Override
    public int getItemType(int pos) {
        return NORMAL;
    }



    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder ,int p) {
        int postion=p;
        if (getItemType(postion)==NORMAL){
            MsgInfo mList = list.get(postion);
            NewsClassHolder viewHolder = (NewsClassHolder) holder;
            viewHolder.avatarName.setText(mList.getNickname());

            // The new instance is discarded; after this, TimeFormate is used only through the
            // static getNewChatTime call below.
            new TimeFormate(context);
            // The time comes from the clock at bind time rather than from the MsgInfo, so each
            // rebind shows the current time.
            long longtime=System.currentTimeMillis();
            String time=TimeFormate.getNewChatTime(longtime);
            viewHolder.times.setText(time);
            viewHolder.tvMessage.setText(mList.getMessages());

            // Picasso loads the avatar from the bean's head value into the image view
            // asynchronously.
            Picasso.with(context).load(mList.getHead()).into(viewHolder.avatarPic);
        }
    }



    class NewsClassHolder extends RecyclerView.ViewHolder {
        TextView avatarName,times, tvMessage;
        ImageView avatarPic;
        public NewsClassHolder(View itemView) {
            super(itemView);
            avatarName = (TextView) itemView.findViewById(R.id.avatar_name);
            times = (TextView) itemView.findViewById(R.id.times);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
            avatarPic=(ImageView)itemView.findViewById(R.id.avatar_pic);
        }
    }


}
