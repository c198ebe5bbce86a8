/*
 * Binds Classbean names into adapter_class rows. A selected item shows its indicator view, and a
 * tap on the row background reports the bound position to the base class's onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Classbean;

import java.util.List;


public class ClassAdapter extends BaseRecyclerViewAdapter<Classbean> {
    public ClassAdapter(
            List list,
            Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int type) {
        return R.layout.adapter_class;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(
            View itemView,
            int type) {
        return new ClassViewHolder(itemView);
    }

    @Override
    public int getItemType(int position) {
        // Every row is NORMAL, so the check in bindViewholder always passes.
        return NORMAL;
    }

    @Override
    public void bindViewholder(
            RecyclerView.ViewHolder holder,
            final int position) {
        // The position is captured at bind time, and a null onItemClickListener makes the tap do
        // nothing.
        if (getItemType(position) == NORMAL) {
            ((ClassViewHolder) holder).title.setText(list.get(position).getName());
            ((ClassViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            // Both branches set the same text colour, so selection only changes the indicator's
            // visibility. Setting it in both branches resets recycled rows.
            if(list.get(position).isSelector()){
                ((ClassViewHolder) holder).view.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.color_51));
            }else{
                ((ClassViewHolder) holder).view.setVisibility(View.GONE);
                ((ClassViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.color_51));
            }
        }
    }

    /**
     * Holds the title, the clickable background and the selection indicator.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ConstraintLayout bg;
        View view;

        public ClassViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bg = itemView.findViewById(R.id.bg);
            view = itemView.findViewById(R.id.view);
        }
    }
}
