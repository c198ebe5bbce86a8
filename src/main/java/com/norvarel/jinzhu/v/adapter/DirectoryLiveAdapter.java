/*
 * Lists live-class sections with name, duration, start time and view count. It shows an animated
 * live icon or a static icon depending on live status. Every row uses the same layout and holder,
 * and a tap on a row's background reports its position to the item click listener when one is set.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Sectioninfo;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DirectoryLiveAdapter extends BaseRecyclerViewAdapter<Sectioninfo> {

    public DirectoryLiveAdapter(List<Sectioninfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_directorylive;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new DirectoryliveViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Returning a constant is enough, because getLayoutID and getHolder ignore viewType.
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // Always true, because getHolder only creates DirectoryliveViewHolder.
        if (holder instanceof DirectoryliveViewHolder) {
            ((DirectoryliveViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            Sectioninfo sectioninfo = list.get(position);
            ((DirectoryliveViewHolder) holder).name.setText(sectioninfo.getName());
            ((DirectoryliveViewHolder) holder).time.setText(sectioninfo.getVideo_time());
            ((DirectoryliveViewHolder) holder).livetime.setText(sectioninfo.getStart_time());
            ((DirectoryliveViewHolder) holder).count.setText(sectioninfo.getNums()+"人看过");
            // Only live_status "1" shows the GIF, and then the static logo is INVISIBLE and keeps
            // its space. In the other case the GIF is GONE and frees its space.
            if ("1".equals(sectioninfo.getLive_status())) {
                ((DirectoryliveViewHolder) holder).livelogo.setVisibility(View.VISIBLE);
                ((DirectoryliveViewHolder) holder).logo.setVisibility(View.INVISIBLE);
            } else {
                ((DirectoryliveViewHolder) holder).livelogo.setVisibility(View.GONE);
                ((DirectoryliveViewHolder) holder).logo.setVisibility(View.VISIBLE);
            }

        }

    }

    public class DirectoryliveViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        TextView name;
        TextView time;
        TextView count;
        TextView livetime;
        ImageView logo;
        GifImageView livelogo;

        /**
         * Casts each found view to its expected type, so the views with these ids in the layout
         * must match those types.
         */
        public DirectoryliveViewHolder(View itemView) {
            super(itemView);
            bg = (ConstraintLayout) itemView.findViewById(R.id.bg);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            count = (TextView) itemView.findViewById(R.id.count);
            livetime = (TextView) itemView.findViewById(R.id.livetime);
            logo = (ImageView) itemView.findViewById(R.id.logo);
            livelogo = (GifImageView) itemView.findViewById(R.id.livelogo);
        }
    }
}
