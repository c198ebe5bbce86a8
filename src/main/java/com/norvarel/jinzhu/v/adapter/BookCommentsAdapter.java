/*
 * Feeds a RecyclerView with book comments, drawing either a placeholder row or a comment row for
 * each item. An item whose isEmpty() is true becomes view type EMTYP, which getLayoutID and
 * getHolder both map to the empty layout and EmptyViewHolder. Every other item is NORMAL and gets
 * the comment layout and CommentsViewHolder. bindViewholder then fills whichever holder was made,
 * loading the avatar through Glide and turning the score string into a star count.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookComments;
import com.norvarel.jinzhu.v.utils.StarLinearLayout;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BookCommentsAdapter extends BaseRecyclerViewAdapter<BookComments> {


    public BookCommentsAdapter(List<BookComments> list, Context context) {
        super(list, context);
    }


    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_bookcomments;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new CommentsViewHolder(view);
    }

    /**
     * The type comes from the item itself, so getLayoutID and getHolder must test the same EMTYP
     * value or the casts in bindViewholder fail.
     */
    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(final RecyclerView.ViewHolder holder, int position) {


        // The placeholder only gets its image and fixed text, and its EMTYP type keeps the NORMAL
        // block below from running.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无评论~");
        }


        // Re-deriving the type from the position keeps this cast in step with getHolder, which
        // built a CommentsViewHolder only for NORMAL items.
        if (getItemType(position) == NORMAL) {
            CommentsViewHolder viewHolder = (CommentsViewHolder) holder;
            viewHolder.tv_name.setText(list.get(position).getNickname());
            viewHolder.tv_time.setText(list.get(position).getCreate_time());
            viewHolder.tv_score.setText(list.get(position).getScore());
            viewHolder.tv_content.setText(list.get(position).getContent());

            // Glide loads the avatar asynchronously into the round image view using the adapter's
            // context.
            Glide.with(context)
                    .load(list.get(position).getAvatar())
                    .into(((CommentsViewHolder) holder).image);

            // Scores are matched as exact strings and halved into stars: "10" gives 5, "6" gives 3
            // and "2" gives 1. Any other text, such as "7" or "9", falls through to 0 stars.
            if (list.get(position).getScore().equals("10")) {
                viewHolder.iv_star.setScore(5);

            } else if (list.get(position).getScore().equals("8")) {
                viewHolder.iv_star.setScore(4);
            } else if (list.get(position).getScore().equals("6")) {
                viewHolder.iv_star.setScore(3);
            } else if (list.get(position).getScore().equals("4")) {
                viewHolder.iv_star.setScore(2);
            } else if (list.get(position).getScore().equals("2")) {
                viewHolder.iv_star.setScore(1);
            } else {
                viewHolder.iv_star.setScore(0);

            }
        }
    }

    /**
     * Holds one comment row's views, looked up by id once so that binding only sets values.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        TextView tv_name;
        TextView tv_time;
        TextView tv_score;
        TextView tv_content;
        StarLinearLayout iv_star;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_star = (StarLinearLayout) itemView.findViewById(R.id.iv_star);
        }
    }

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
