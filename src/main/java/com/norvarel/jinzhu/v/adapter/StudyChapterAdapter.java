/*
 * Binds chapter rows that show a 1-based number, a title and a study state. A chapter whose is_end
 * is "1" appears as finished, with its progress lines hidden. Any other chapter shows its watched
 * percentage and its watched-of-total time. Taps on the state label and on the row background both
 * pass only the position to the inherited click listener, so the caller cannot tell which one was
 * tapped.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ChapterBean;

import java.util.List;

public class StudyChapterAdapter extends BaseRecyclerViewAdapter<ChapterBean> {
    public StudyChapterAdapter(List<ChapterBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_studychapter;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new StudyChapterViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudyChapterViewHolder) {
            ChapterBean chapterBean = list.get(position);
            ((StudyChapterViewHolder) holder).num.setText((position + 1) + ".");
            ((StudyChapterViewHolder) holder).title.setText(chapterBean.getTitle());
            // Each branch sets the colour, the text and the visibility of both progress views,
            // because a recycled holder may still carry the other branch's state.
            if ("1".equals(chapterBean.getIs_end())) {
                ((StudyChapterViewHolder) holder).state.setTextColor(context.getResources().getColor(R.color.color_179));
                ((StudyChapterViewHolder) holder).state.setText("复习");
                ((StudyChapterViewHolder) holder).prograss.setVisibility(View.GONE);
                ((StudyChapterViewHolder) holder).prograssdetail.setVisibility(View.GONE);
            } else {
                ((StudyChapterViewHolder) holder).state.setTextColor(context.getResources().getColor(R.color.color_51));
                ((StudyChapterViewHolder) holder).state.setText("学习");
                ((StudyChapterViewHolder) holder).prograss.setVisibility(View.VISIBLE);
                ((StudyChapterViewHolder) holder).prograssdetail.setVisibility(View.VISIBLE);
                ((StudyChapterViewHolder) holder).prograss.setText("观看进度：" + chapterBean.getProgress() + "%");
                ((StudyChapterViewHolder) holder).prograssdetail.setText("(已观看到" + chapterBean.getDuration() + "/共" + chapterBean.getTime() + ")");
            }
            ((StudyChapterViewHolder) holder).state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            ((StudyChapterViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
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
     * Caches the six views of a chapter row; the layout must contain every id looked up here, or
     * binding fails on a null view.
     */
    public class StudyChapterViewHolder extends RecyclerView.ViewHolder {
        TextView num, state, title;
        TextView prograss, prograssdetail;
        ConstraintLayout bg;

        public StudyChapterViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            num = itemView.findViewById(R.id.num);
            title = itemView.findViewById(R.id.title);
            state = itemView.findViewById(R.id.state);
            prograss = itemView.findViewById(R.id.prograss);
            prograssdetail = itemView.findViewById(R.id.prograssdetail);
        }
    }
}
