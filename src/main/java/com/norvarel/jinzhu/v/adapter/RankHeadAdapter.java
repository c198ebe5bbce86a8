/*
 * Binds RankInfo entries into avatar-only cells, hiding each cell's bg image and loading the
 * avatar with Glide. Tapping an avatar reports the bound position to the base adapter's
 * onItemClickListener when one is set. Every row uses the single adapter_roomrankhead layout and
 * type 0.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankHeadAdapter extends BaseRecyclerViewAdapter<RankInfo> {
    public RankHeadAdapter(List<RankInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int itemType) {
        return R.layout.adapter_roomrankhead;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new RankHeadViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  RankHeadViewHolder){
            ((RankHeadViewHolder) holder).bg.setVisibility(View.GONE);
            // Logs each avatar URL under the tag headrank before it is loaded.
            LogUtil.e("headrank",list.get(position).getAvatar());
            Glide.with(context).load(list.get(position).getAvatar()).into(((RankHeadViewHolder) holder).head);

			((RankHeadViewHolder) holder).head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is captured at bind time, so the tap reports the index the row
					// had when it was last bound; with no listener set, the tap does nothing.
					if(onItemClickListener!=null){
						onItemClickListener.onClick(position);
					}
				}
			});
        }
    }

    public class RankHeadViewHolder extends RecyclerView.ViewHolder{
        CircleImageView head;
        ImageView bg;
        public RankHeadViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.head);
            bg = (ImageView) itemView.findViewById(R.id.bg);

        }
    }
}
