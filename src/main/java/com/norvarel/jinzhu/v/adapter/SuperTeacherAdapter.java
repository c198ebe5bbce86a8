/*
 * Binds recommended-course rows, some of which can be placeholder entries. getItemType marks an
 * entry whose isEmpty() is true as EMTYP, which selects the empty layout and EmptyViewHolder. All
 * other entries use the normal layout and SuperViewHolder. Normal rows show a title, a
 * description, the teacher, a learner count, a price, a Glide-loaded teacher avatar and an
 * optional VIP badge. A tap on the row background passes the position to the inherited click
 * listener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class SuperTeacherAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {
    public SuperTeacherAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);

    }

    @Override
    public int getLayoutID(int viewType) {
        // The layout and the holder class are both chosen from the same view type, so these two
        // methods must stay in step with getItemType.
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.superteacheradapter;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        } else {
            return new SuperViewHolder(view);
        }
    }

    @Override
    public int getItemType(int pos) {
        // isEmpty is tested on the entry itself, not on the list.
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        } else {
            return NORMAL;
        }
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows get the booknull image as their background and a blank label.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.booknull);
            ((EmptyViewHolder) holder).name.setText("");
        }
        // The view type is recomputed here rather than checked with instanceof. The cast below
        // therefore relies on getHolder having built a SuperViewHolder for every NORMAL entry.
        if (getItemType(position) == NORMAL) {
            SuperViewHolder viewHolder = (SuperViewHolder) holder;
            viewHolder.tv_title.setText(list.get(position).getTitle());
            viewHolder.tv_tuijianyu.setText(list.get(position).getDescription());
            viewHolder.tv_name.setText("主讲人:" + list.get(position).getTeacher_name());
            // e.g. a study number of 30 shows "|  30人已学过".
            viewHolder.tv_number.setText("|  " + list.get(position).getStudy_number() + "人已学过");
            viewHolder.tv_xingbi.setText(list.get(position).getPrice());
            Glide.with(context)
                    .load(list.get(position).getTeacher_avatar())
                    .into(viewHolder.image);
            // An empty level name hides both the VIP tag and its container; any other name shows
            // them, e.g. level "Gold" shows "GoldVIP,免费观看". Both branches set visibility because
            // holders are recycled.
            if (list.get(position).getVip_level_name().equals("")) {
                viewHolder.tv_vip.setVisibility(View.GONE);
                viewHolder.rl_isvip.setVisibility(View.GONE);
            } else {
                viewHolder.tv_vip.setVisibility(View.VISIBLE);
                viewHolder.rl_isvip.setVisibility(View.VISIBLE);
                viewHolder.tv_viplevel.setText(list.get(position).getVip_level_name() + "VIP,免费观看");
            }
            viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Holds the image and the label of a placeholder row.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.emptylogo);
            name = itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * Holds every view of a normal row; tv_vip and rl_isvip are shown or hidden together, and
     * tv_viplevel carries the badge text.
     */
    public class SuperViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView tv_vip, tv_title, tv_tuijianyu, tv_name, tv_number, tv_xingbi;
        RelativeLayout rl_isvip;
        TextView tv_viplevel;
        LinearLayout ll_bg;

        public SuperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_vip = itemView.findViewById(R.id.tv_vip);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tuijianyu = itemView.findViewById(R.id.tv_tuijianyu);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_xingbi = itemView.findViewById(R.id.tv_xingbi);
            rl_isvip = itemView.findViewById(R.id.rl_isvip);
            tv_viplevel = itemView.findViewById(R.id.tv_viplevel);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }
}
