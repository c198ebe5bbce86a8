/*
 * Lists comments in a dialog layout with avatar, nickname, time and text only, with no stars and
 * no placeholder row. Every item is NORMAL, so getLayoutID and getHolder always return the dialog
 * row and its holder, and bindViewholder fills that holder from the CommentInfo at the given
 * position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.CommentInfo;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsDialogAdapter extends BaseRecyclerViewAdapter<CommentInfo> {
    public CommentsDialogAdapter(List<CommentInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_commentdialog;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new CommentsDialogViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Every position is reported as NORMAL, whatever the item holds.
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // Always true given getItemType, so each holder is cast to CommentsDialogViewHolder.
        if (getItemType(position) == NORMAL) {
            CommentInfo commentInfo = list.get(position);
            ((CommentsDialogViewHolder) holder).username.setText(commentInfo.getNickname());
            ((CommentsDialogViewHolder) holder).time.setText(commentInfo.getCreate_time());
            ((CommentsDialogViewHolder) holder).content.setText(commentInfo.getContent());
            Glide.with(context).load(commentInfo.getAvatar()).into(((CommentsDialogViewHolder) holder).userhead);
        }
    }

    public class CommentsDialogViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userhead;
        PercentTextView username;
        PercentTextView time;
        PercentTextView content;

        /**
         * Finds its PercentTextView fields by id. time comes from classcount and content from num,
         * the same ids the comment row in CommentsAdapter reads.
         */
        public CommentsDialogViewHolder(View itemView) {
            super(itemView);
            userhead = (CircleImageView) itemView.findViewById(R.id.userhead);
            username = (PercentTextView) itemView.findViewById(R.id.username);
            time = (PercentTextView) itemView.findViewById(R.id.classcount);
            content = (PercentTextView) itemView.findViewById(R.id.num);
        }
    }
}
