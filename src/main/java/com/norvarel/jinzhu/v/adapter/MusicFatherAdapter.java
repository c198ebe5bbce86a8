/*
 * Lists InformationBean categories, each with an icon loaded by Glide, a name, a count and an
 * optional selection mark. Each bean carries two flags: isShowSelector switches the row between
 * selection mode and normal mode, and isSelector holds its checked state. In selection mode, taps
 * on the mark go to SelectorListenering and taps on the row are ignored; otherwise row taps go to
 * the inherited item listener. The adapter never changes either flag itself, so the listener must
 * update the bean and refresh the list.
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
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class MusicFatherAdapter extends BaseRecyclerViewAdapter<InformationBean> {
    /**
     * Optional; while it is null, taps on the selection mark do nothing.
     */
    SelectorListenering selectorListener;

    public void setSelectorListener(SelectorListenering selectorListener) {
        this.selectorListener = selectorListener;
    }



    public MusicFatherAdapter(List<InformationBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_musicfather;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        return new MusicFatherViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder,int p) {
        final int position=p;
        if (holder instanceof MusicFatherViewHolder){
            Glide.with(context)
                    .load(list.get(position).getIcon())
                    .into(((MusicFatherViewHolder) holder).classlogo);
            ((MusicFatherViewHolder) holder).title.setText(list.get(position).getName());
            ((MusicFatherViewHolder) holder).num.setText(list.get(position).getSize());
            // Visibility and the drawable are set in every branch, so a recycled holder never
            // keeps the previous row's mark.
            if (list.get(position).isShowSelector()){
                ((MusicFatherViewHolder) holder).selector.setVisibility(View.VISIBLE);
                if (list.get(position).isSelector()){
                    ((MusicFatherViewHolder) holder).selector.setBackgroundResource(R.drawable.selector_blue);
                }else {
                    ((MusicFatherViewHolder) holder).selector.setBackgroundResource(R.drawable.selector_no);
                }
            }else {
                ((MusicFatherViewHolder) holder).selector.setVisibility(View.GONE);
            }
            ((MusicFatherViewHolder) holder).selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the requested new state, which is the inverse of the current one: a
                    // selected row reports false and an unselected row reports true.
                    if (selectorListener!=null){
                        if (list.get(position).isSelector()){
                            selectorListener.selector(position,false);
                        }else {
                            selectorListener.selector(position,true);
                        }

                    }
                }
            });

            ((MusicFatherViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener!=null){
                        // Row taps are dropped while selection mode is on for this bean, so only
                        // the mark responds.
                        if (!list.get(position).isShowSelector()){
                            onItemClickListener.onClick(position);
                        }

                    }
                }
            });

        }
    }


    public class MusicFatherViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        RoundImageView classlogo;
        TextView title,num;
        ImageView selector;
        public MusicFatherViewHolder(View itemView) {
            super(itemView);
            bg=itemView.findViewById(R.id.bg);
            classlogo=itemView.findViewById(R.id.classlogo);
            title=itemView.findViewById(R.id.title);
            num=itemView.findViewById(R.id.num);
            selector=itemView.findViewById(R.id.selector);
        }
    }


    /**
     * Receives the row position and the checked state the user asked for.
     */
    public interface SelectorListenering{
        void selector(int position, boolean selector);
    }
}
