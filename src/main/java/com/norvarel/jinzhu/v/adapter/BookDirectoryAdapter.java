/*
 * Lists a book's directory entries in a RecyclerView with a single row type, showing each entry's
 * title and sort value. Taps are reported through the inherited item-click listener. Every
 * position is NORMAL, so getLayoutID and getHolder ignore viewType and no placeholder row is ever
 * produced.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookDirectory;

import java.util.List;

public class BookDirectoryAdapter extends BaseRecyclerViewAdapter<BookDirectory> {

    private boolean isbuy;

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public BookDirectoryAdapter(List<BookDirectory> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_bookdirectory;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new DirectorViewHolder(view);
    }


    @Override
    public int getItemType(int pos) {
        return NORMAL;
    }


    @Override
    public void bindViewholder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemType(position) == NORMAL) {
            BookDirectory bookDirectory = list.get(position);
            final DirectorViewHolder viewHolder = (DirectorViewHolder) holder;
            viewHolder.classname.setText(bookDirectory.getTitle());
            viewHolder.number.setText(bookDirectory.getSort());


            // The listener captures the position from this bind, so a tap reports the index the
            // row had when it was last bound. When onItemClickListener is null the tap does
            // nothing.
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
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
     * Caches the row views. The title goes into the view with id num and the sort value into the
     * view with id number.
     */
    public class DirectorViewHolder extends RecyclerView.ViewHolder {
        TextView classname;
        TextView number;
        TextView state;
        RelativeLayout bg;

        public DirectorViewHolder(View itemView) {
            super(itemView);
            bg = (RelativeLayout) itemView.findViewById(R.id.bg);
            state = (TextView) itemView.findViewById(R.id.state);
            classname = (TextView) itemView.findViewById(R.id.num);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }
}
