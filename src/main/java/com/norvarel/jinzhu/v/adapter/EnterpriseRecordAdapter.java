/*
 * Binds EnterpriseRecordInfo entries into a RecyclerView, showing each record's start time and
 * reporting row clicks by position to the base class's onItemClickListener. Entries flagged empty
 * use a separate empty layout and holder that show a placeholder icon and message instead. The
 * isbuy flag, set from outside, works with each record's answer id to decide whether the answer
 * view is shown.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.EnterpriseRecordInfo;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class EnterpriseRecordAdapter extends BaseRecyclerViewAdapter<EnterpriseRecordInfo> {
    /**
     * Gate for the answer view; while false, every bound row hides it whatever the record holds.
     */
    private boolean isbuy;

    /**
     * Only stores the flag and does not refresh the list, so rows already on screen keep their old
     * answer visibility until they are bound again.
     */
    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public EnterpriseRecordAdapter(List<EnterpriseRecordInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_enterpriserecordadapter;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new DirectorViewHolder(view);
    }

    /**
     * An entry whose isEmpty is true is drawn with the empty layout; any other entry gets the
     * record layout.
     */
    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (getItemType(position) == NORMAL) {
            EnterpriseRecordInfo directoryInfo = list.get(position);
            DirectorViewHolder viewHolder = (DirectorViewHolder) holder;
            viewHolder.classname.setText(directoryInfo.getStart_time());
            // Visibility is set on every bind because holders are recycled. With isbuy true,
            // answer id "0" shows the answer view and "5" hides it; with isbuy false it is hidden
            // either way.
            if (isbuy){
                if ("0".equals(directoryInfo.getAnswer_id())){
                    viewHolder.answer.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.answer.setVisibility(View.GONE);
                }
            }else{
                viewHolder.answer.setVisibility(View.GONE);
            }
           viewHolder.answer.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

               }
           });

            // The position is the one passed to this bind, so a click reports where the row sat
            // when it was last bound.
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }

        // Checked by holder class rather than item type, so any empty holder gets the placeholder
        // icon and text.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).emptylogo.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).emptyname.setText("暂无直播记录~");
        }
    }

    public class DirectorViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        PercentTextView state;
        PercentTextView classname;
        TextView answer;
        ImageView live;

        public DirectorViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            state = itemView.findViewById(R.id.state);
            classname = itemView.findViewById(R.id.num);
            answer = itemView.findViewById(R.id.answer);
            live = itemView.findViewById(R.id.logo);
        }
    }
}
