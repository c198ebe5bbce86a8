/*
 * Shows home categories with a single row type, each row showing a name and an icon and reporting
 * taps by position to the inherited onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class ClassificationAdapter extends BaseRecyclerViewAdapter<HomeClassInfo> {
    public ClassificationAdapter(List<HomeClassInfo> list, Context context) {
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
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        // getItemType always returns NORMAL, so this check always passes and every holder is a
        // HomeClassHolder.
        if (getItemType(position)==NORMAL) {
            HomeClassHolder classHolder = (HomeClassHolder) holder;
            classHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
            classHolder.name.setText(list.get(position).getName());
            // The entry named "全部" uses a bundled drawable instead of a downloaded icon; the name
            // is compared directly, so a null name throws NullPointerException.
            if (list.get(position).getName().equals("全部")){
                classHolder.logo.setImageResource(R.drawable.book_06);
            }else {
                Glide.with(context).load(list.get(position).getIcon()).into(classHolder.logo);
            }

        }
    }

    class HomeClassHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        PercentTextView name;
        ConstraintLayout bg;
        public HomeClassHolder(View itemView) {
            super(itemView);
            bg=(ConstraintLayout)itemView.findViewById(R.id.bg);
            logo=(ImageView)itemView.findViewById(R.id.logo);
            // The category name is shown in the view with id redsendname.
            name=(PercentTextView) itemView.findViewById(R.id.redsendname);
        }
    }
}
