/*
 * Shows Classbean entries as gift tiles with a name, a price and an icon loaded through Glide,
 * sized so that four tiles span the screen width. A tile's outer layout reports clicks by position
 * through the base class's onItemClickListener. Each entry's selector flag decides whether the
 * inner layout is drawn highlighted or plain white. Every row uses one layout and one holder type.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class GiftAdapter extends BaseRecyclerViewAdapter<Classbean> {
    public GiftAdapter(List<Classbean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.gift_item;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new GiftViewHolder(view);
    }

    /**
     * Counts exactly the list entries, so no extra rows such as an empty placeholder are added.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A single constant type, matching the fixed layout and holder chosen above.
     */
    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder viewHolder = (GiftViewHolder) holder;
            viewHolder.giftname.setText(list.get(position).getName());
            viewHolder.giftprice.setText(list.get(position).getMoney());
            Glide.with(context).load(list.get(position).getIcon()).into(viewHolder.giftlogo);
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });

            // Both branches set a background, because a recycled holder would otherwise keep the
            // highlight of a previously bound gift.
            if (list.get(position).isSelector()) {
                viewHolder.bg2.setBackgroundResource(R.drawable.retangle_withe_blue);
            } else {
                viewHolder.bg2.setBackgroundColor(context.getResources().getColor(R.color.withe));
            }
            // Screen metrics are read on each bind to size the tile. On a 1080-pixel-wide display
            // each tile gets 1080 / 4 = 270 pixels of width, and integer division drops any
            // remainder.
            WindowManager wm = (WindowManager) context.getSystemService(Context.
                    WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            LogUtil.e("aaaaaa",""+(width/4));
            // The existing layout params are changed and set back so that the new width is applied
            // to the view.
            ViewGroup.LayoutParams layoutParams = viewHolder.bg.getLayoutParams();
            layoutParams.width = width / 4;
            viewHolder.bg.setLayoutParams(layoutParams);


        }
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        PercentTextView giftname;
        PercentTextView giftprice;
        ImageView giftlogo;
        ConstraintLayout bg;
        ConstraintLayout bg2;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftname = itemView.findViewById(R.id.giftname);
            giftprice = itemView.findViewById(R.id.giftprice);
            giftlogo = itemView.findViewById(R.id.giftlogo);
            bg = itemView.findViewById(R.id.bg);
            bg2 = itemView.findViewById(R.id.bg2);
        }
    }
}
