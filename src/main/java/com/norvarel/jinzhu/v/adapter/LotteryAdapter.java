/*
 * Shows LotteryInfo coupons, with a separate empty-state row. Entries with isEmpty() true become
 * EMTYP and get the empty layout and EmptyViewHolder, which shows a fixed image and a no-coupons
 * message. Other entries use adapter_lottery and LotterViewHolder. Each coupon row shows the
 * amount, name, description and validity text, plus either a use button or a selected marker
 * depending on isSeletor. Taps on use go to onSelectorListener rather than the inherited item
 * listener, and the adapter itself never changes isSeletor.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.LotteryInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class LotteryAdapter extends BaseRecyclerViewAdapter<LotteryInfo> {

    public LotteryAdapter(List<LotteryInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        // Must agree with getHolder: both branch on EMTYP, so the empty layout is always paired
        // with EmptyViewHolder.
        if (viewType==EMTYP){
            return R.layout.empty;
        }
        return R.layout.adapter_lottery;
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {
        this.onSelectorListener = onSelectorListener;
    }

    /**
     * Receives the bound position when a row's use button is tapped.
     */
    public interface  OnSelectorListener{
        void onSelector(int position);

    }
    OnSelectorListener onSelectorListener;

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType==EMTYP){
            return new EmptyViewHolder(view);
        }
        return new LotterViewHolder(view);
    }

    @Override
    public int getItemType(int pos)
    {
        // EMTYP for entries flagged empty and NORMAL for the rest; this type drives both the
        // layout choice and the holder choice.
        if(((LotteryInfo)list.get(pos)).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        // Handles empty rows. For them the NORMAL check below is false, so the cast to
        // LotterViewHolder is never reached with an EmptyViewHolder.
        if (holder instanceof EmptyViewHolder){
            LogUtil.e("sssssssss","sssssssss");
            ((EmptyViewHolder)holder).imageView.setBackgroundResource(R.drawable.lottery_empty);
            ((EmptyViewHolder)holder).name.setText("暂无可用优惠券~");
        }
        if (getItemType(position)==NORMAL){

            LotteryInfo lotteryInfo=list.get(position);
            LotterViewHolder lotterViewHolder=(LotterViewHolder) holder;
            // Types "1" and "2" both show coupon_money unchanged; for any other type this bind
            // leaves the money text as it is.
            if ("2".equals(lotteryInfo.getType())){
                String s=lotteryInfo.getCoupon_money();
                ((LotterViewHolder)holder).money.setText(s);
            }
            if ("1".equals(lotteryInfo.getType())){
                String s=lotteryInfo.getCoupon_money();
                ((LotterViewHolder)holder).money.setText(s);
            }
            LogUtil.e("aaaaaa",""+lotteryInfo.isSeletor());
            // Exactly one of use and selector is visible. A selected coupon hides its use button,
            // so it can't be picked again through that button.
            if (lotteryInfo.isSeletor()){
                ((LotterViewHolder)holder).use.setVisibility(View.GONE);
                ((LotterViewHolder)holder).selector.setVisibility(View.VISIBLE);
            }else {
                ((LotterViewHolder)holder).use.setVisibility(View.VISIBLE);
                ((LotterViewHolder)holder).selector.setVisibility(View.GONE);
            }
            ((LotterViewHolder)holder).lotteryname.setText(lotteryInfo.getName());
            ((LotterViewHolder)holder).describe.setText(lotteryInfo.getContent());
            ((LotterViewHolder)holder).time.setText(lotteryInfo.getIndate());
            lotterViewHolder.use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectorListener!=null){
                        onSelectorListener.onSelector(position);
                    }
                }
            });
        }
    }

    public class LotterViewHolder extends RecyclerView.ViewHolder{
        PercentTextView money,lotteryname,describe,use,time,selector;
        public LotterViewHolder(View itemView) {
            super(itemView);
            // The amount goes into the view with id redsendname, and the validity text goes into
            // classcount.
            money=itemView.findViewById(R.id.redsendname);
            lotteryname=itemView.findViewById(R.id.lotteryname);
            describe=itemView.findViewById(R.id.describe);
            use=itemView.findViewById(R.id.use);
            time=itemView.findViewById(R.id.classcount);
            selector=itemView.findViewById(R.id.selector);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.emptylogo);
            name=itemView.findViewById(R.id.emptyname);
        }
    }


}
