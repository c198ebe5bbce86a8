/*
 * Lists LiveInfo entries in adapter_jzliving rows, showing the title, the teacher name and whether
 * the live session is running. getItemType marks entries whose isEmpty() is true as EMTYP, and
 * bindViewholder fills only NORMAL rows, so empty entries keep the inflated layout untouched. A
 * live_status of "1" shows the live GIF and label; any other value hides them and appends a
 * not-started note to the teacher name. Taps on the row background go to the inherited
 * onItemClickListener with the bound position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.LiveInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LiveAdapter extends BaseRecyclerViewAdapter<LiveInfo>{

    public LiveAdapter(List<LiveInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_jzliving;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new LiveViewHolder(view);
    }
    @Override
    public int getItemType(int pos) {
        // Entries with isEmpty() true are typed EMTYP, yet getLayoutID and getHolder ignore the
        // type, so those entries still get this layout and LiveViewHolder.
        if(((LiveInfo)list.get(pos)).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }
    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if(getItemType(position)==NORMAL){
            LiveInfo liveInfo=list.get(position);
            LiveViewHolder liveViewHolder=(LiveViewHolder)holder;
            // The last row hides bottomview and every other row shows it; setting both cases also
            // resets recycled holders.
            if(position==list.size()-1){
                ((LiveViewHolder)holder).bottomview.setVisibility(View.GONE);
            } else {
                ((LiveViewHolder)holder).bottomview.setVisibility(View.VISIBLE);
            }
            // Logs the raw status string on every bind of a normal row.
            LogUtil.e("livewss",liveInfo.getLive_status());
            // The constant comes first in equals, so a null status falls into the not-started
            // branch instead of throwing.
            if("1".equals(liveInfo.getLive_status())){
                ((LiveViewHolder)holder).livelogo.setVisibility(View.VISIBLE);
                ((LiveViewHolder)holder).livename.setVisibility(View.VISIBLE);
                ((LiveViewHolder)holder).courseContent.setText(liveInfo.getTeacher_name());
            } else {
                ((LiveViewHolder)holder).courseContent.setText(liveInfo.getTeacher_name()+"      直播未开始");
                ((LiveViewHolder)holder).livelogo.setVisibility(View.GONE);
                ((LiveViewHolder)holder).livename.setVisibility(View.GONE);
            }
            ((LiveViewHolder)holder).coursename.setText(liveInfo.getTitle());
            liveViewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });

        }
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder{

        TextView coursename,courseContent,livename;
        GifImageView livelogo;
        View bottomview;
        ConstraintLayout bg;
        public LiveViewHolder(View itemView) {
            super(itemView);
            bottomview=itemView.findViewById(R.id.bottomview);
            bg=itemView.findViewById(R.id.bg);
            coursename=(TextView)itemView.findViewById(R.id.coursename);
            courseContent=itemView.findViewById(R.id.courseContent);
            livename=itemView.findViewById(R.id.livename);
            livelogo=itemView.findViewById(R.id.livelogo);

        }
    }
}
