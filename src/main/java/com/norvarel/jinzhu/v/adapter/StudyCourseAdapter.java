/*
 * Binds course rows with a Glide-loaded cover, a title, the teacher name and a lesson count, in
 * one of two modes chosen by the isPlan flag. In plan mode the remove icon and remove label are
 * shown and the join label is hidden; otherwise it is the reverse. The visible controls pass only
 * the position to the inherited click listener. The caller must therefore know the current mode to
 * tell a remove tap from a join tap.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.StudyBean;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class StudyCourseAdapter extends BaseRecyclerViewAdapter<StudyBean> {
    /**
     * Read on every bind, so a change made through setPlan affects only rows bound afterwards;
     * rows already on screen keep their old controls until they are rebound.
     */
    private boolean isPlan;

    public void setPlan(boolean plan) {
        isPlan = plan;
    }

    public StudyCourseAdapter(List<StudyBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_studycourse;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new StydyCourseViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StydyCourseViewHolder) {
            StudyBean bean = list.get(position);
            Glide.with(context)
                    .load(bean.getThumb())
                    .into(((StydyCourseViewHolder) holder).classlogo);
            ((StydyCourseViewHolder) holder).classtitless.setText(bean.getTitle());
            ((StydyCourseViewHolder) holder).content.setText(bean.getTeacher_name());
            ((StydyCourseViewHolder) holder).count.setText(bean.getChapter_count() + "课时");
            // Both branches set all three visibilities because a recycled holder may have been
            // bound in the other mode. Listeners are set only on the visible controls. A hidden
            // control may keep a listener from an earlier bind, but a view set to GONE takes no
            // taps.
            if (isPlan) {
                ((StydyCourseViewHolder) holder).removelogo.setVisibility(View.VISIBLE);
                ((StydyCourseViewHolder) holder).removename.setVisibility(View.VISIBLE);
                ((StydyCourseViewHolder) holder).jioin.setVisibility(View.GONE);
                ((StydyCourseViewHolder) holder).removename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                ((StydyCourseViewHolder) holder).removelogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
            } else {
                ((StydyCourseViewHolder) holder).removelogo.setVisibility(View.GONE);
                ((StydyCourseViewHolder) holder).removename.setVisibility(View.GONE);
                ((StydyCourseViewHolder) holder).jioin.setVisibility(View.VISIBLE);
                ((StydyCourseViewHolder) holder).jioin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Caches the row views; the classtitless and content fields are looked up by different ids
     * than their names suggest.
     */
    public class StydyCourseViewHolder extends RecyclerView.ViewHolder {
        RoundImageView classlogo;
        ImageView removelogo;
        TextView classtitless, jioin, count, removename, content;

        public StydyCourseViewHolder(View itemView) {
            super(itemView);
            classlogo = itemView.findViewById(R.id.classlogo);
            classtitless = itemView.findViewById(R.id.title);
            // content, which shows the teacher name, is looked up by the num id.
            content = itemView.findViewById(R.id.num);
            count = itemView.findViewById(R.id.count);
            removename = itemView.findViewById(R.id.removename);
            jioin = itemView.findViewById(R.id.jioin);
            removelogo = itemView.findViewById(R.id.removelogo);
        }
    }
}
