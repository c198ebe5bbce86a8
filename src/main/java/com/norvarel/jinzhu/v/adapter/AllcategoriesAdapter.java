/*
 * Binds BookClass categories into rows. Each row shows the category name, a "共N本" count label and
 * an icon loaded with Glide. The base adapter's hooks supply the layout, the holder and the item
 * type, and every position reports NORMAL. A tap on a row's background passes that row's position
 * to the shared onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookClass;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

/**
 * 所有分类
 */

public class AllcategoriesAdapter extends BaseRecyclerViewAdapter<BookClass> {
    public AllcategoriesAdapter(List<BookClass> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_allcategories;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new BookViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Every row has the same type, so the NORMAL check in bindViewholder always passes.
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if(getItemType(position)==NORMAL){
            BookViewHolder holders = (BookViewHolder) holder;
            holders.name.setText(list.get(position).getName());
            // A null count shows "共0本". Otherwise the count is placed between the two characters,
            // so a count of 12 reads "共12本".
            if(list.get(position).getCount()==null){
                holders.allnumber.setText("共0本");
            }else {
                holders.allnumber.setText("共"+list.get(position).getCount()+"本");
            }
            // The icon value is handed straight to Glide, so whatever it holds is loaded into the
            // rounded image view.
            Glide.with(context).load(list.get(position).getIcon()).into(holders.image);
            /**
             * 书籍说明触发点击事件
             */
            holders.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until a listener has been set on the base adapter.
                    if(onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public class BookViewHolder extends RecyclerView.ViewHolder{
        RoundImageView image;
        TextView name,allnumber;
        RelativeLayout bg;
        public BookViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.redsendname);
            allnumber = (TextView) itemView.findViewById(R.id.allnumber);
            bg = (RelativeLayout) itemView.findViewById(R.id.bg);
        }
    }
}
