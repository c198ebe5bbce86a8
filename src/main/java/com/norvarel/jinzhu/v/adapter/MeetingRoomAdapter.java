/*
 * Lists MeetingRoom entries, with an empty-state row. Entries with isEmpty() true get the empty
 * layout and EmptyViewHolder, which show a fixed image and a no-rooms message; the rest use
 * adapter_meetingroom and RoomViewHolder. Each room row loads the company logo and the room
 * picture through Glide and shows the company, room name and room number. It labels the room
 * public or private from its token and switches between a live block and a back-live view from
 * live_status. Only taps on the room picture reach the inherited onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MeetingRoom;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeetingRoomAdapter extends BaseRecyclerViewAdapter<MeetingRoom> {

    public MeetingRoomAdapter(List<MeetingRoom> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        // Paired with getHolder: both branch on EMTYP, so layouts and holders always match.
        if (viewType==EMTYP){
            return R.layout.empty;
        }
        return R.layout.adapter_meetingroom;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType==EMTYP){
            return new EmptyViewHolder(view);
        }
        return new RoomViewHolder(view);
    }
    @Override
    public int getItemType(int pos) {
        if(((MeetingRoom)list.get(pos)).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        // Empty rows are filled here. The NORMAL branch below skips them because getItemType
        // re-reads the same entry.
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder)holder).name.setText("暂无会议室~");
        }
        if (getItemType(position)==NORMAL){

            RoomViewHolder roomViewholder=(RoomViewHolder)holder;
            // Glide loads into each image view; a new load into the same view on rebind replaces
            // that view's earlier request.
            Glide.with(context).load(list.get(position).getCompany_picture()).into(roomViewholder.companyimage);
            Glide.with(context).load(list.get(position).getPicture()).into(roomViewholder.image);
            roomViewholder.companyname.setText(list.get(position).getCompany_name());
            roomViewholder.tv_livingtitle.setText(list.get(position).getName());
            // For a room id of 1024 this shows "房间号    1024".
            roomViewholder.tv_roomnumber.setText("房间号    "+list.get(position).getRoom_id());
            // getToken() and getLive_status() are dereferenced directly, so both must be non-null.
            // An empty token marks a public room, and any other token marks a private one.
            if (list.get(position).getToken().equals("")){
                roomViewholder.tv_state.setText("公开");
            }else {
                roomViewholder.tv_state.setText("私密");
            }
            // Status "1" shows rl_liveing and hides tv_backlive, and any other value does the
            // reverse, so exactly one of the two is visible.
            if (list.get(position).getLive_status().equals("1")){
                roomViewholder.tv_backlive.setVisibility(View.GONE);
                roomViewholder.rl_liveing.setVisibility(View.VISIBLE);
            }else {
                roomViewholder.rl_liveing.setVisibility(View.GONE);
                roomViewholder.tv_backlive.setVisibility(View.VISIBLE);
            }
            roomViewholder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder{

        CircleImageView companyimage;
        TextView companyname;
        RoundImageView image;
        RelativeLayout rl_liveing;
        TextView tv_backlive,tv_livingtitle,tv_state,tv_roomnumber;

        public RoomViewHolder(View itemView) {
            super(itemView);
            companyimage=itemView.findViewById(R.id.companyimage);
            companyname=itemView.findViewById(R.id.companyname);
            rl_liveing=itemView.findViewById(R.id.rl_liveing);
            image=itemView.findViewById(R.id.image);
            tv_backlive=itemView.findViewById(R.id.tv_backlive);
            tv_livingtitle=itemView.findViewById(R.id.tv_livingtitle);
            tv_state=itemView.findViewById(R.id.tv_state);
            tv_roomnumber=itemView.findViewById(R.id.tv_roomnumber);
        }
    }
    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        PercentTextView name;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.emptylogo);
            name=itemView.findViewById(R.id.emptyname);
        }
    }
}
