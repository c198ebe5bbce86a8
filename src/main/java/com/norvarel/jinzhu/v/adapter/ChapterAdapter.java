/*
 * Binds ChapterBean titles into adapter_chapter rows. Each row has up, down and more controls that
 * report the row position to an optional ChapterSortingListennering. A tap on the row background
 * goes to the base class's onItemClickListener. Every click handler captures the position at bind
 * time and does nothing while its listener is null.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ChapterBean;

import java.util.List;


public class ChapterAdapter extends BaseRecyclerViewAdapter<ChapterBean> {

    /**
     * Optional. It is read on each click, so it may be set or replaced after binding.
     */
    ChapterSortingListennering chapterSortingListennering;

    public void setChapterSortingListennering(
            ChapterSortingListennering chapterSortingListennering) {
        this.chapterSortingListennering = chapterSortingListennering;
    }

    public ChapterAdapter(
            List<ChapterBean> list,
            Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int type) {
        return R.layout.adapter_chapter;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(
            View itemView,
            int type) {
        return new ChapterViewHolder(itemView);
    }

    @Override
    public int getItemType(int position) {
        // Every row uses the same type, and getLayoutID and getHolder ignore the type argument.
        return 0;
    }

    @Override
    public void bindViewholder(
            RecyclerView.ViewHolder holder,
            final int position) {
        // The type check guards the casts below. A holder of another class is left unbound.
        if (holder instanceof ChapterViewHolder) {
            ChapterBean chapterBean = list.get(position);
            ((ChapterViewHolder) holder).name.setText(chapterBean.getTitle());
            ((ChapterViewHolder) holder).up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapterSortingListennering != null) {
                        // Up reports isup true and down reports false, both with the position
                        // captured when the row was bound.
                        chapterSortingListennering.onChapterSortingListenering(position,true);
                    }
                }
            });

            ((ChapterViewHolder) holder).down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapterSortingListennering != null) {
                        chapterSortingListennering.onChapterSortingListenering(position,false);
                    }
                }
            });

            ((ChapterViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapterSortingListennering != null) {
                        chapterSortingListennering.more(position);
                    }
                }
            });

            ((ChapterViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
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
     * Positions are those of the last bind, so a caller that reorders the list must notify the
     * adapter so that later clicks report current positions.
     */
    public interface ChapterSortingListennering {
        void onChapterSortingListenering(
                int position,
                boolean isup);

        void more(
                int position); }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout up;
        LinearLayout down;
        LinearLayout more;
        ConstraintLayout bg;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            name = itemView.findViewById(R.id.name);
            up = itemView.findViewById(R.id.up);
            down = itemView.findViewById(R.id.down);
            more = itemView.findViewById(R.id.more);
        }
    }
}
