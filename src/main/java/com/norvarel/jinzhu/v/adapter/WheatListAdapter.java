/*
 * Lists WheatBean entries as rows with avatar, name and a pair of sure and cancel buttons, and
 * reports button taps through a StateListener. Each entry's isLoading flag switches its row
 * between a loading image and the two buttons, so a caller can set the flag and rebind the row to
 * hide the buttons. Every entry uses the same layout and holder.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.v.interfaces.StateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WheatListAdapter extends BaseRecyclerViewAdapter<WheatBean> {
    public class WheatListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userhead;
        TextView username,cancel,sure;
        ImageView wheatloading;
        public WheatListViewHolder(View itemView) {
            super(itemView);
            userhead=itemView.findViewById(R.id.userhead);
            username=itemView.findViewById(R.id.username);
            cancel=itemView.findViewById(R.id.cancel);
            wheatloading=itemView.findViewById(R.id.wheatloading);
            sure=itemView.findViewById(R.id.sure);
        }
    }
    public WheatListAdapter(List<WheatBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_wheatlistitem;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {

        return new WheatListViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Every row is a NORMAL row; this adapter has no placeholder layout.
        return NORMAL;
    }
    /**
     * Null until setStateListener is called; button taps are dropped while it is unset.
     */
    StateListener stateListener;
    public void  setStateListener(StateListener stateListener){
        this.stateListener=stateListener;
    }
    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // The check guards the casts below; getHolder only ever returns a WheatListViewHolder.
        if (holder instanceof WheatListViewHolder){
            Glide.with(context).load(list.get(position).getUhead()).into(((WheatListViewHolder) holder).userhead);
            ((WheatListViewHolder) holder).username.setText(list.get(position).getUname());
            ((WheatListViewHolder) holder).sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateListener!=null){
                        // Passes true for the sure button and false for cancel, together with the
                        // position the row was bound with.
                        stateListener.state(true,position);
                    }
                }
            });
            ((WheatListViewHolder)holder).cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateListener!=null){
                        stateListener.state(false,position);
                    }
                }
            });
            // Visibility is set in both branches because holders are recycled: a row left showing
            // the loading image would otherwise keep it when rebound to an entry that is not
            // loading. GONE also removes the buttons from the layout rather than just hiding them.
            if (list.get(position).isLoading()){
                ((WheatListViewHolder)holder).wheatloading.setVisibility(View.VISIBLE);
                ((WheatListViewHolder)holder).sure.setVisibility(View.GONE);
                ((WheatListViewHolder)holder).cancel.setVisibility(View.GONE);
            }else {
                ((WheatListViewHolder)holder).wheatloading.setVisibility(View.GONE);
                ((WheatListViewHolder)holder).sure.setVisibility(View.VISIBLE);
                ((WheatListViewHolder)holder).cancel.setVisibility(View.VISIBLE);
            }
        }
    }
}
