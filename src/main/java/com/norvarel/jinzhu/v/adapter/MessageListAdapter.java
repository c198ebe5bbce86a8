/*
 * Shows ChatInfo messages in adapter_messsagae rows, with each item's creation time and content,
 * plus one sender name shared by every row and set through setName. The image view is hidden on
 * every bind, and the single view type means every row uses MessageListHolder.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ChatInfo;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerViewAdapter<ChatInfo> {
    public MessageListAdapter(List<ChatInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_messsagae;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new MessageListHolder(view);
    }
    @Override
    public int getItemType(int pos) {
        // Always 0, giving a single layout and holder.
        return 0;
    }


    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageListHolder){

            ((MessageListHolder)holder).time.setText(list.get(position).getCreate_time());
            ((MessageListHolder)holder).content.setText(list.get(position).getContent());
            ((MessageListHolder)holder).name.setText(name);
            ((MessageListHolder)holder).detailebg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ((MessageListHolder)holder).image.setVisibility(View.GONE);
        }
    }

    public class MessageListHolder extends RecyclerView.ViewHolder{
        TextView time,content,name;
        ImageView image;
        ConstraintLayout detailebg;
        public MessageListHolder(View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.time);
            // The sender name goes into the view with id redsendname, and the content goes into
            // num.
            name=itemView.findViewById(R.id.redsendname);
            content=itemView.findViewById(R.id.num);
            image=itemView.findViewById(R.id.image);
            detailebg=itemView.findViewById(R.id.detailebg);
        }
    }
    /**
     * setName only stores the value; rows that are already bound keep the old name until they are
     * bound again.
     */
    String name;
    public void setName(String name) {
        this.name = name;
    }
}
