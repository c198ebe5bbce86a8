/*
 * Renders search results as WorkBook rows in a RecyclerView, each showing the book name and
 * description. One layout and holder serve every position, because getItemType always returns
 * NORMAL. Taps on a row's background call the inherited item-click listener with the row's index
 * when one is registered.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.WorkBook;

import java.util.List;

public class BookSearchAdapter extends BaseRecyclerViewAdapter<WorkBook> {
    public BookSearchAdapter(List<WorkBook> list, Context context) {
        super(list, context);
    }






    /**
     * viewType is ignored here, so unlike the comment, bookmark and note adapters this one has no
     * placeholder layout.
     */
    @Override
    public int getLayoutID(int viewType) {
                return R.layout.adapter_booksearch;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemType(position) == NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(list.get(position).getBook_name());
            viewHolder.tv_content.setText(list.get(position).getDescription());

            // The index passed on is the position captured at this bind; it is not read again when
            // the tap happens.
            viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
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
     * Finds the title, description and clickable background views once for each holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_content;
        LinearLayout ll_bg;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

}
