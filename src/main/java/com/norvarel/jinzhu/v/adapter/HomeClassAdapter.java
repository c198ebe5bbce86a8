/*
 * Shows HomeClassInfo entries as class tiles with a Glide-loaded thumbnail and a title, reporting
 * tile clicks by position through the base class's onItemClickListener. Every entry uses the same
 * layout and holder, so no empty-state row is produced.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;

import java.util.List;

public class HomeClassAdapter extends BaseRecyclerViewAdapter<HomeClassInfo> {
    public HomeClassAdapter(List<HomeClassInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_homeclass;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new HomeClassHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Always NORMAL, so the type check in bindViewholder passes for every position.
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemType(position) == NORMAL) {
            HomeClassHolder classHolder = (HomeClassHolder) holder;
            // The click reports the position passed to this bind, which is where the tile sat when
            // it was last bound.
            classHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            // Glide loads the thumbnail asynchronously into the recycled holder's logo view.
            Glide.with(context).load(list.get(position).getThumb()).into(classHolder.logo);
            classHolder.classname.setText(list.get(position).getTitle());
        }
    }

    class HomeClassHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        ImageView logo;
        TextView classname;

        public HomeClassHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            logo = itemView.findViewById(R.id.logo);
            // The title view is found under the id num in the tile layout.
            classname = itemView.findViewById(R.id.num);
        }
    }
}
