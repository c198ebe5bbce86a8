/*
 * Shows a list of MoneyInfo records, each as either an empty-state row or a transaction row.
 * getItemType picks the view type from the bean's isEmpty flag, and getLayoutID and getHolder map
 * that type to a layout and a holder, so the three must agree for each type. bindViewholder then
 * fills the holder according to its runtime class.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MoneyInfo;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class MoneyDetailAdapter extends BaseRecyclerViewAdapter<MoneyInfo> {


    public MoneyDetailAdapter(List<MoneyInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){return R.layout.empty;}
        return R.layout.adapter_money;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        if (viewType==EMTYP){return new EmptyViewHolder(view);}
        return new MoneyViewHoldr(view);
    }

    @Override
    public int getItemType(int pos) {
        // Empty beans become EMTYP rows and every other bean is NORMAL.
        if (list.get(pos).isEmpty()){return EMTYP;}
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder,int p) {
        final int position=p;
        final MoneyInfo bean=list.get(position);
        // Empty rows take their icon and text from the bean itself, so the caller builds the
        // placeholder bean with getImageId and getDescribe set.
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).emptylogo.setBackgroundResource(bean.getImageId());
            ((EmptyViewHolder) holder).emptyname.setText(bean.getDescribe());
        }
        if (holder instanceof MoneyViewHoldr) {
            ((MoneyViewHoldr) holder).type.setText(bean.getChange_type());
            ((MoneyViewHoldr) holder).describe.setText(bean.getRemark());
            ((MoneyViewHoldr) holder).time.setText(bean.getCreate_time());
            ((MoneyViewHoldr) holder).money.setText("");
            if (!TextUtils.isEmpty(bean.getChange_money())){
                ((MoneyViewHoldr) holder).money.setText(bean.getChange_money());
            }
            // Checked after change_money, so when both are non-empty the votes value wins. For
            // example, money "10" and votes "5" shows "5".
            if (!TextUtils.isEmpty(bean.getChange_votes())){
                ((MoneyViewHoldr) holder).money.setText(bean.getChange_votes());
            }
        }
    }


    public class MoneyViewHoldr extends RecyclerView.ViewHolder {
        PercentTextView type,describe,time,money;


        public MoneyViewHoldr(View itemView) {
            super(itemView);
            type=itemView.findViewById(R.id.type);
            describe=itemView.findViewById(R.id.describe);
            time=itemView.findViewById(R.id.time);
            money=itemView.findViewById(R.id.money);
        }
    }
}
