/*
 * Lists Mediainfo clips as numbered segments in adapter_mediaplayerselection rows, with a single
 * view type. Each row's selected flag picks between two background drawables and two text colours.
 * The label is the 1-based index prefixed with 片段, and the time text shows the clip's duration.
 * Tapping the row background reports its position to the inherited onItemClickListener; which row
 * is selected is left to the caller's data.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Mediainfo;

import java.util.List;

public class MediaPlayerSelectionAdapter extends BaseRecyclerViewAdapter<Mediainfo> {

    public MediaPlayerSelectionAdapter(List<Mediainfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_mediaplayerselection;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new SelectionViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectionViewHolder){
           // Both branches set the drawable and both text colours, so a recycled holder never
           // keeps another row's highlight.
           if (list.get(position).isSelctor()){
               ((SelectionViewHolder) holder).selectionlogo.setBackgroundResource(R.drawable.selector_selection);
               ((SelectionViewHolder) holder).selectionname.setTextColor(context.getResources().getColor(R.color.withe));
               ((SelectionViewHolder) holder).time.setTextColor(context.getResources().getColor(R.color.withe));
           }else {
               ((SelectionViewHolder) holder).selectionlogo.setBackgroundResource(R.drawable.selectorno_selection);
               ((SelectionViewHolder) holder).selectionname.setTextColor(context.getResources().getColor(R.color.colot_153));
               ((SelectionViewHolder) holder).time.setTextColor(context.getResources().getColor(R.color.colot_153));
           }
            ((SelectionViewHolder)holder).selectionname.setText("片段"+(position+1));
           ((SelectionViewHolder)holder).time.setText(list.get(position).getDuration());
            ((SelectionViewHolder)holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time; without a listener no callback is
                    // made.
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }


    public class SelectionViewHolder extends RecyclerView.ViewHolder{

        ImageView selectionlogo;
        TextView selectionname,time;
        ConstraintLayout bg;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            selectionlogo=itemView.findViewById(R.id.selectionlogo);
            selectionname=itemView.findViewById(R.id.selectionname);
            time=itemView.findViewById(R.id.time);
            bg=itemView.findViewById(R.id.bg);
        }
    }

}
