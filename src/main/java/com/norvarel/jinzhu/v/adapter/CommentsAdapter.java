/*
 * Shows a list of comments, each row with avatar, nickname, time, text and a five-star score, or a
 * single placeholder row when an item reports itself empty. getItemType picks the kind of each
 * item, getLayoutID and getHolder map that kind to a layout and a holder, and bindViewholder fills
 * whichever holder it receives. The list and context come from BaseRecyclerViewAdapter, which the
 * other list adapters here also extend.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.CommentInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseRecyclerViewAdapter<CommentInfo> {

    public CommentsAdapter(List<CommentInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        // EMTYP rows inflate the shared empty layout; any other type gets the comment row.
        if (viewType == EMTYP) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_comments;
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        } else {
            return new CommentsViewHolder(view);
        }
    }

    @Override
    public int getItemType(int pos) {

        // The item decides for itself: a CommentInfo whose isEmpty() is true becomes the
        // placeholder row instead of a comment.
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentsViewHolder) {
            CommentInfo commentInfo = list.get(position);
            ((CommentsViewHolder) holder).username.setText(commentInfo.getNickname());
            ((CommentsViewHolder) holder).time.setText(commentInfo.getCreate_time());
            ((CommentsViewHolder) holder).content.setText(commentInfo.getContent());
            // Glide loads the avatar asynchronously into the round image view, using the adapter's
            // context.
            Glide.with(context).load(commentInfo.getAvatar()).into(((CommentsViewHolder) holder).userhead);
            // The five star views are gathered in order so the loop below can index them by star
            // number.
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(((CommentsViewHolder) holder).star1);
            imageViews.add(((CommentsViewHolder) holder).star2);
            imageViews.add(((CommentsViewHolder) holder).star3);
            imageViews.add(((CommentsViewHolder) holder).star4);
            imageViews.add(((CommentsViewHolder) holder).star5);
            // Half the score gives the number of lit stars. For a score of 8, score / 2 is 4, so
            // stars 0 to 3 get book_153x and the fifth gets book_163x. Every star is set on each
            // bind, so a recycled row never keeps the stars of an earlier comment.
            for (int i = 0; i < 5; i++) {
                if (i < commentInfo.getScore() / 2) {
                    imageViews.get(i).setBackgroundResource(R.drawable.book_153x);
                } else {
                    imageViews.get(i).setBackgroundResource(R.drawable.book_163x);
                }
            }

        }

        // Placeholder rows get a fixed "no comments yet" message and the empty_class image instead
        // of comment data.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).emptyname.setText("暂无评论~");
            ((EmptyViewHolder) holder).emptylogo.setBackgroundResource(R.drawable.empty_class);
        }

    }


    /**
     * Holds the views of a comment row. time is read from the classcount id and content from the
     * num id, so the row layout must provide those ids.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userhead;
        TextView username;
        TextView time;
        TextView scorecontent;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        TextView content;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            userhead = (CircleImageView) itemView.findViewById(R.id.userhead);
            username = (TextView) itemView.findViewById(R.id.username);
            time = (TextView) itemView.findViewById(R.id.classcount);
            scorecontent = (TextView) itemView.findViewById(R.id.scorecontent);
            star1 = (ImageView) itemView.findViewById(R.id.star1);
            star2 = (ImageView) itemView.findViewById(R.id.star2);
            star3 = (ImageView) itemView.findViewById(R.id.star3);
            star4 = (ImageView) itemView.findViewById(R.id.star4);
            star5 = (ImageView) itemView.findViewById(R.id.star5);
            content = (TextView) itemView.findViewById(R.id.num);
        }
    }


}
