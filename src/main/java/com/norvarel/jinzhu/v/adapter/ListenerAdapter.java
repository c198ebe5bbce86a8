/*
 * Shows a list of strings, one per adapter_listener row, with each string set on tv_title and a
 * tap on that text reported with the row's position to the inherited onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

import java.util.List;

public class ListenerAdapter extends BaseRecyclerViewAdapter<String> {

    public ListenerAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_listener;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Single view type; every row is NORMAL.
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder){
            ((ViewHolder)holder).tv_title.setText(list.get(position).toString());
            ((ViewHolder)holder).tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        // The position is captured when the row is bound; nothing is sent while no
                        // listener is set.
                        onItemClickListener.onClick(position);
                    }
                }
            });

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
