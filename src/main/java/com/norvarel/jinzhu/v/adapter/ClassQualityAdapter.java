/*
 * Renders a list of ClassAndTeacherInfo as course cards, with a placeholder card for entries
 * flagged empty. getItemType picks EMTYP or NORMAL. getLayoutID and getHolder turn that type into
 * either the empty layout with this file's EmptyViewHolder or the quality layout with
 * ClassQualityHolder. bindViewholder fills a card with title, teacher, price, learner count, live
 * badge, VIP tag and thumbnail, and forwards taps to the inherited onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.utils.Common;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ClassQualityAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {
    public ClassQualityAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){
            return R.layout.empty;
        }
        return R.layout.adapter_classquality;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType==EMTYP){
            return new EmptyViewHolder(view);
        }
        return new ClassQualityHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()){
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        // Re-runs getItemType instead of checking the holder class; the cast below holds because
        // getHolder creates a ClassQualityHolder for every non-EMTYP type.
        if (getItemType(position)==NORMAL) {
            ClassAndTeacherInfo info = list.get(position);
            ClassQualityHolder qualityHolder = (ClassQualityHolder) holder;
            qualityHolder.classtitle.setText(info.getTitle());
            qualityHolder.content.setText(info.getTeacher_name());
            // The price string is parsed as a number, so a null or non-numeric price throws here.
            // A positive price gets a unit suffix, and the last two characters are set to size 20:
            // "5" becomes "5星猪币" (length 4), with characters 2 to 4 resized. Zero or a negative
            // price shows "免费" at size 28.
            if (Double.valueOf(info.getPrice())>0) {
                String s = info.getPrice() + "星猪币";
                qualityHolder.money.setText(StringSettingUtils.getInstance().setString(s).setStringSize(context, 20, s.length() - 2, s.length()).builder());
            }else {
                qualityHolder.money.setText(StringSettingUtils.getInstance().setString("免费").setStringSize(context, 28, 0, 2).builder());
            }
            qualityHolder.count.setText(info.getStudy_number() + "人学过");

            qualityHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
            //判断直播的状态 1 显示 0 隐藏
            ((ClassQualityHolder) holder).gifiv.setBackgroundResource(R.drawable.lives_withe);
            // Only "1" and "0" change the badge; any other live_status leaves whatever visibility
            // the recycled view already had.
            if ("1".equals(info.getLive_status())){
                ((ClassQualityHolder) holder).livestatus.setVisibility(View.VISIBLE);
            }
            if ("0".equals(info.getLive_status())){
                ((ClassQualityHolder) holder).livestatus.setVisibility(View.GONE);
            }
            // An empty name from Common.getVipName clears and hides the VIP tag; otherwise the tag
            // shows that name.
            if (TextUtils.isEmpty(Common.getVipName(info.getVip_level()))){
                qualityHolder.coursevip.setText("");
                qualityHolder.coursevip.setVisibility(View.GONE);
            }else {
                qualityHolder.coursevip.setVisibility(View.VISIBLE);
                qualityHolder.coursevip.setText(Common.getVipName(info.getVip_level()));
            }
            Glide.with(context).load(info.getThumb()).into(((ClassQualityHolder)holder).logo);

        }
        // Placeholder rows always show the no-courses image and text.
        if (holder instanceof EmptyViewHolder){
            LogUtil.e("sssssssss","sssssssss");
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无课程~");

        }

    }

    /**
     * Card views for one course, looked up once when the holder is created.
     */
    public class ClassQualityHolder extends RecyclerView.ViewHolder{
        ImageView logo;
        PercentTextView classtitle;
        PercentTextView content;
        PercentTextView money,count;
        ConstraintLayout bg;
        LinearLayout livestatus;
        GifImageView gifiv;
        PercentTextView coursevip;

        public ClassQualityHolder(View itemView) {
            super(itemView);
            bg=(ConstraintLayout)itemView.findViewById(R.id.bg);
            logo=(ImageView)itemView.findViewById(R.id.classlogo);
            classtitle=(PercentTextView) itemView.findViewById(R.id.title);
            content=(PercentTextView) itemView.findViewById(R.id.num);
            money=(PercentTextView) itemView.findViewById(R.id.redsendname);
            count=(PercentTextView) itemView.findViewById(R.id.count);
            livestatus=(LinearLayout) itemView.findViewById(R.id.livestatus);
            gifiv=(GifImageView) itemView.findViewById(R.id.gifiv);
            coursevip=(PercentTextView)itemView.findViewById(R.id.coursevip);
        }
    }

    /**
     * Placeholder holder for this adapter's empty layout, binding the emptylogo and emptyname ids.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        PercentTextView name;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.emptylogo);
            name=(PercentTextView)itemView.findViewById(R.id.emptyname);
        }
    }
}
