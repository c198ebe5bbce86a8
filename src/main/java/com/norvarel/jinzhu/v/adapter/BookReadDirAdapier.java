/*
 * Displays a book's chapter list for reading with one row type. Each row shows the entry's title
 * and sort value, and taps on the row background are forwarded to the inherited item-click
 * listener. It uses the same BookDirectory items as BookDirectoryAdapter but its own layout and
 * holder. Every position is NORMAL, so no placeholder row is produced.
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

public class BookReadDirAdapier extends BaseRecyclerViewAdapter<BookDirectory> {
    public BookReadDirAdapier(List<BookDirectory> list, Context context) {
        super(list, context);
    }


    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_bookreaddir;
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
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemType(position) == NORMAL) {
            BookDirectory bookDirectory = list.get(position);
            DirectorViewHolder viewHolder = (DirectorViewHolder) holder;
            viewHolder.classname.setText(bookDirectory.getTitle());
            viewHolder.number.setText(bookDirectory.getSort());
            // The position is fixed when the row is bound, and a missing listener makes the tap a
            // no-op.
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
     * The title goes into the view with id num and the sort value into the view with id number.
     */
    public class DirectorViewHolder extends RecyclerView.ViewHolder {
        TextView classname;
        TextView number;
        RelativeLayout bg;
        public DirectorViewHolder(View itemView) {
            super(itemView);
            bg= (RelativeLayout) itemView.findViewById(R.id.bg);
            classname = (TextView) itemView.findViewById(R.id.num);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }

}
