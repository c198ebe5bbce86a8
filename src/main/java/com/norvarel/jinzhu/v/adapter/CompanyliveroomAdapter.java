/*
 * Lists meeting rooms with picture, name, room number, playback count and a public or private
 * label, or shows a placeholder row when an item reports itself empty. getItemType checks each
 * MeetingRoom, the two mapping methods pick the layout and holder, and bindViewholder fills the
 * row and sends taps to the item click listener. The nested EmptyViewHolder shadows the
 * package-level class of the same name, so the placeholder here is filled through its imageView
 * and name fields.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MeetingRoom;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class CompanyliveroomAdapter extends BaseRecyclerViewAdapter<MeetingRoom> {
    public CompanyliveroomAdapter(List<MeetingRoom> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_companyliveroom;
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        } else {
            return new RoomViewHolder(view);
        }
    }

    @Override
    public int getItemType(int pos) {
        // A MeetingRoom whose isEmpty() is true becomes the placeholder row with the "no meeting
        // records yet" text.
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无会议记录~");
        }
        // Checks the item's type rather than the holder's class; a NORMAL item is cast to
        // RoomViewHolder.
        if (getItemType(position) == NORMAL) {
            RoomViewHolder viewHolder = (RoomViewHolder) holder;
            Glide.with(context).load(list.get(position).getPicture()).into(viewHolder.image);
            viewHolder.tv_name.setText(list.get(position).getName());
            // Puts a fixed label and spaces before the room id. The playback count gets a suffix,
            // so 3 becomes "3次回放".
            viewHolder.tv_roomnumber.setText("房间号    " + list.get(position).getRoom_id());
            viewHolder.tv_back.setText(list.get(position).getPlayback_conunt() + "次回放");
            // An empty token labels the room public and any other token labels it private. The
            // token must not be null, because equals is called on it.
            if (list.get(position).getToken().equals("")) {
                viewHolder.tv_state.setText("公开");
            } else {
                viewHolder.tv_state.setText("私密");
            }
            // The listener keeps the position it was bound with and forwards it to
            // onItemClickListener only while one is set.
            viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });

        }


    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView tv_name;
        TextView tv_back;
        TextView tv_state;
        TextView tv_roomnumber;
        LinearLayout ll_bg;

        public RoomViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_back = (TextView) itemView.findViewById(R.id.tv_back);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_roomnumber = (TextView) itemView.findViewById(R.id.tv_roomnumber);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    /**
     * Finds the same emptylogo and emptyname ids as the package-level EmptyViewHolder, but exposes
     * them as imageView and name.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.emptylogo);
            name = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }
}
