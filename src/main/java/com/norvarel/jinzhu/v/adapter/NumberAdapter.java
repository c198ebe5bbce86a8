/*
 * Binds Classbean items into rows of the adapter_num layout for a RecyclerView, using one view
 * type and one holder class. bindViewholder styles each row from the item's isSelector and isState
 * flags and forwards row clicks to the inherited onItemClickListener with the row position; the
 * list, context and listener come from BaseRecyclerViewAdapter.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class NumberAdapter extends BaseRecyclerViewAdapter<Classbean> {


    public NumberAdapter(List<Classbean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_num;
    }

    @Override
    public int getItemType(int pos) {
        // Every row uses the same view type, so getHolder ignores viewType and always builds a
        // NumViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new NumViewHolder(view);
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NumViewHolder) {
            ((NumViewHolder) holder).name.setText(list.get(position).getName());
            // Selected rows get the retangle_withe_blue background and show the state badge only
            // when isState is also true; unselected rows always hide the badge, whatever isState
            // holds. Text colour is the same in both branches, and each branch sets badge and
            // background so a recycled row never keeps its old look.
            if (list.get(position).isSelector()){
                if (list.get(position).isState()){
                    ((NumViewHolder) holder).state.setVisibility(View.VISIBLE);

                }else{
                    ((NumViewHolder) holder).state.setVisibility(View.GONE);

                }
                ((NumViewHolder) holder).name.setTextColor(context.getResources().getColor(R.color.textcolor));
                ((NumViewHolder) holder).name.setBackgroundResource(R.drawable.retangle_withe_blue);
            }else{
                ((NumViewHolder) holder).state.setVisibility(View.GONE);
                ((NumViewHolder) holder).name.setTextColor(context.getResources().getColor(R.color.textcolor));
                ((NumViewHolder) holder).name.setBackgroundResource(R.drawable.retangle_f6f7f9);
            }

            ((NumViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is optional; with none set, clicks are dropped. It receives the
                    // position this row had when it was bound.
                    if (onItemClickListener != null) {

                        onItemClickListener.onClick(position);
                    }
                }
            });

        }

    }


    public class NumViewHolder extends RecyclerView.ViewHolder {

        PercentTextView name,state;
        ConstraintLayout bg;
        public NumViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.redsendname);
            state = itemView.findViewById(R.id.state);
            bg = itemView.findViewById(R.id.bg);
        }
    }
}
