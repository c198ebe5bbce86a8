/*
 * Binds PPTBean items to adapter_ppt rows, each showing the deck name, its first image and a page
 * counter. Decks not yet bought get lock overlays and a disabled image, while bought decks pass
 * taps on the image to the inherited onItemClickListener with the row position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.PPTBean;

import java.util.List;

public class PPTAdapter extends BaseRecyclerViewAdapter<PPTBean> {

    public PPTAdapter(List<PPTBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_ppt;
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new PPTViewHolder(view);
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PPTViewHolder) {
            ((PPTViewHolder) holder).name.setText(list.get(position).getName());
            // Both branches set all four views, so a recycled row never keeps the lock state of
            // its previous item. A disabled view does not perform clicks, so the listener below
            // fires only for bought decks.
            if (!list.get(position).isIsbuy()) {
                ((PPTViewHolder) holder).lockedlogo.setVisibility(View.VISIBLE);
                ((PPTViewHolder) holder).lockedtitle.setVisibility(View.VISIBLE);
                ((PPTViewHolder) holder).lockedimg.setVisibility(View.VISIBLE);
                ((PPTViewHolder) holder).pptimage.setEnabled(false);
            } else {
                ((PPTViewHolder) holder).lockedlogo.setVisibility(View.GONE);
                ((PPTViewHolder) holder).lockedtitle.setVisibility(View.GONE);
                ((PPTViewHolder) holder).lockedimg.setVisibility(View.GONE);
                ((PPTViewHolder) holder).pptimage.setEnabled(true);
            }
            // Only the first image is loaded and the counter always reads 1 over the image count,
            // e.g. 1/5 for five images; getImags must hold at least one entry or get(0) throws.
            Glide.with(context).load(list.get(position).getImags().get(0)).into(((PPTViewHolder) holder).pptimage);
            ((PPTViewHolder) holder).num.setText("1/" + list.get(position).getImags().size());
            ((PPTViewHolder) holder).pptimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener taps are ignored; with one, it gets the position this row
                    // had when bound.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public class PPTViewHolder extends RecyclerView.ViewHolder {

        TextView num,name,lockedtitle;
        ImageView lockedlogo,lockedimg,pptimage;

        /**
         * Each view is looked up once by id in itemView and reused while the holder is recycled.
         */
        public PPTViewHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            name = itemView.findViewById(R.id.name);
            lockedtitle = itemView.findViewById(R.id.lockedtitle);
            lockedlogo = itemView.findViewById(R.id.lockedlogo);
            lockedimg = itemView.findViewById(R.id.lockedimg);
            pptimage = itemView.findViewById(R.id.pptimage);
        }
    }
}
