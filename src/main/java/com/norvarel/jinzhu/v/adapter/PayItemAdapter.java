/*
 * Binds PayitemBean payment options to adapter_payitem rows showing a name and a price prefixed
 * with ¥. The option flagged by isSelector is drawn in white text on the retangle_blue background
 * and the others in grey styling. A tap on the row passes its position to the inherited
 * onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.PayitemBean;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class PayItemAdapter extends BaseRecyclerViewAdapter<PayitemBean> {

    public PayItemAdapter(List<PayitemBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_payitem;
    }

    @Override
    public int getItemType(int pos) {
        // NORMAL comes from BaseRecyclerViewAdapter; only one view type is used, so getHolder
        // always returns a PayViewHolder.
        return NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new PayViewHolder(view);
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayViewHolder) {
            PayitemBean payitemBean = list.get(position);
            // Each branch sets both text colours and the background, so recycled rows do not keep
            // the previous item's selection style. The price is the money value joined after ¥,
            // e.g. 30 shows as ¥30.
            if (payitemBean.isSelector()) {
                ((PayViewHolder) holder).money.setTextColor(context.getResources().getColor(R.color.withe));
                ((PayViewHolder) holder).name.setTextColor(context.getResources().getColor(R.color.withe));
                ((PayViewHolder) holder).bg.setBackgroundResource(R.drawable.retangle_blue);
            } else {
                ((PayViewHolder) holder).money.setTextColor(context.getResources().getColor(R.color.colot_153));
                ((PayViewHolder) holder).name.setTextColor(context.getResources().getColor(R.color.textcolor));
                ((PayViewHolder) holder).bg.setBackgroundResource(R.drawable.retangle_gray);
            }
            ((PayViewHolder) holder).name.setText( payitemBean.getName());
            ((PayViewHolder) holder).money.setText("¥"+payitemBean.getMoney());
            ((PayViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null) {

                        // The position is the one captured at bind time; with no listener the tap
                        // is dropped.
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }




    public class PayViewHolder extends RecyclerView.ViewHolder {

        PercentTextView money,name;
        ConstraintLayout bg;
        public PayViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            // The name view uses the redsendname id, the same id NumberAdapter uses for its name.
            name = itemView.findViewById(R.id.redsendname);
            bg = itemView.findViewById(R.id.bg);
        }
    }
}
