/*
 * Binds Dynamic items into the flip layout with one view type, showing each item's title and
 * setting per-row visuals from three boolean flags on the item. isSelector swaps a GIF indicator
 * for the static logo. isShowSelector reveals a selector image, and isIsdelecSelector picks that
 * image's drawable and blocks the row click. Taps leave through two channels: the inherited
 * onItemClickListener for the row body, and selectorListenering for the selector, which is told
 * the state the item should move to. The adapter never changes the flags itself, so callers must
 * update the Dynamic items and rebind.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Dynamic;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class InformationItemAdapter extends BaseRecyclerViewAdapter<Dynamic>{

    /**
     * Optional; while it is null, taps on the selector image are ignored.
     */
    MusicFatherAdapter.SelectorListenering selectorListenering;

    public void setSelectorListenering(MusicFatherAdapter.SelectorListenering selectorListenering) {
        this.selectorListenering = selectorListenering;
    }

    public InformationItemAdapter(List<Dynamic> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.flip;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new InformationItemtHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Always 0, so every row uses the same layout and holder whatever its flags.
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InformationItemtHolder){

            Dynamic dynamic=list.get(position);
            // Exactly one of the GIF and the logo is visible after each bind, so a recycled holder
            // never keeps another item's indicator.
            if (dynamic.isSelector()){
                ((InformationItemtHolder)holder).giflive.setVisibility(View.VISIBLE);
                ((InformationItemtHolder)holder).logo.setVisibility(View.GONE);
            }else {
                ((InformationItemtHolder)holder).giflive.setVisibility(View.GONE);
                ((InformationItemtHolder)holder).logo.setVisibility(View.VISIBLE);
            }
            ((InformationItemtHolder)holder).content.setText(dynamic.getTitle());

            ((InformationItemtHolder)holder).bg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row whose isIsdelecSelector is true does not forward body taps; the
                    // position reported is the one captured when the row was bound.
                    if (onItemClickListener!=null && !list.get(position).isIsdelecSelector()){
                        onItemClickListener.onClick(position);
                    }
                }
            });

            //处理选择状态的显示
            if(list.get(position).isShowSelector()){
                ((InformationItemtHolder)holder).selector.setVisibility(View.VISIBLE);
                // The blue drawable marks flagged rows and selector_no marks the rest; both
                // branches set a background, so recycled holders are reset.
                if (list.get(position).isIsdelecSelector())
                {
                    ((InformationItemtHolder)holder).selector.setBackgroundResource(R.drawable.selector_blue);
                }else {
                    ((InformationItemtHolder)holder).selector.setBackgroundResource(R.drawable.selector_no);
                }
            }else {
                ((InformationItemtHolder)holder).selector.setVisibility(View.GONE);
            }

            ((InformationItemtHolder)holder).selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectorListenering!=null){
                        // Passes the negation of the current flag, e.g. a marked row reports
                        // selector(position, false). The listener must change the item and refresh
                        // the row before the drawable updates.
                        if (list.get(position).isIsdelecSelector()){
                            selectorListenering.selector(position,false);
                        }else {
                            selectorListenering.selector(position,true);
                        }
                    }

                }
            });
        }
    }

    public class InformationItemtHolder extends RecyclerView.ViewHolder{
        ImageView selector;
        LinearLayout bg1;
        ImageView logo;
        GifImageView giflive;
        TextView content;

        public InformationItemtHolder(View itemView) {
            super(itemView);
            selector=itemView.findViewById(R.id.selector);
            bg1=itemView.findViewById(R.id.bg1);
            logo=itemView.findViewById(R.id.logo);
            giflive=itemView.findViewById(R.id.giflive);
            // The title text goes into the view with id num in this layout.
            content=itemView.findViewById(R.id.num);
        }
    }
}
