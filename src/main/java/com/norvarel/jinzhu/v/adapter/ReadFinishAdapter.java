/*
 * Shows BookCollection entries either as book rows with a title and cover, or as an empty
 * placeholder row. getItemType gives an entry whose isEmpty() is true the base class's EMTYP type.
 * getLayoutID and getHolder turn that type into the empty layout and an EmptyViewHolder, while
 * every other entry gets the bookcase layout and a ReadViewHolder.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class ReadFinishAdapter extends BaseRecyclerViewAdapter<BookCollection> {
    public ReadFinishAdapter(List<BookCollection> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int itemType) {
        if(itemType==EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_bookcase;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if(viewType==EMTYP){
            return new EmptyViewHolder(view);
        }
        return new ReadViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // The row type comes from the entry itself, so a list that holds one entry flagged as
        // empty renders a single placeholder row.
        if (list.get(pos).isEmpty()){
            return EMTYP;
        }else {
            return NORMAL;
        }
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder always shows the empty_class image and the text 暂无书籍~ (no books yet).
        if(holder instanceof  EmptyViewHolder){
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无书籍~");
        }
        // The type is checked again from the list rather than from the holder, so the cast below
        // relies on getHolder having built a ReadViewHolder for every NORMAL row.
        if(getItemType(position)==NORMAL) {
            ((ReadViewHolder) holder).tv_title.setText(list.get(position).getBook_name());
            Glide.with(context).load(list.get(position).getThumb()).into(((ReadViewHolder) holder).image);
        }
    }

    public class ReadViewHolder extends RecyclerView.ViewHolder{
        RoundImageView image;
        TextView tv_title,tv_content,tv_time,tv_note;
        ImageView iv_free;
        public ReadViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_free = (ImageView) itemView.findViewById(R.id.iv_free);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_note = (TextView) itemView.findViewById(R.id.tv_note);
        }
    }
    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        PercentTextView name;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.emptylogo);
            name = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }
}
