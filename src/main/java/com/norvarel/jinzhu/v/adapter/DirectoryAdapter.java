/*
 * Lists a course's video sections with number, name, duration and status badges. Each row is
 * numbered from its position. When the section's selector flag is "1", the row gets black text and
 * the live GIF. A live badge shows when live_status is "1"; otherwise a trial badge shows for type
 * "2" videos that have free time and are not bought. The isbuy flag set through setIsbuy feeds
 * that last check, and row taps go to the item click listener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Sectioninfo;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DirectoryAdapter extends BaseRecyclerViewAdapter<Sectioninfo> {
    /**
     * Read only while binding, so after changing it the caller has to refresh the rows for the
     * trial badge to update.
     */
    private boolean isbuy;

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public DirectoryAdapter(List<Sectioninfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_directoryvideo;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new DirectorViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // Always true, since getItemType reports NORMAL for every position.
        if (getItemType(position) == NORMAL) {
            Sectioninfo directoryInfo = list.get(position);
            ((DirectorViewHolder) holder).classname.setText(directoryInfo.getName());
            ((DirectorViewHolder) holder).time.setText(directoryInfo.getVideo_time());
            ((DirectorViewHolder) holder).num.setText(position + 1 + "");
            // The selected section gets black text and a visible live GIF; any other section gets
            // color_119 text and no GIF. getSeletor must not return null.
            if (directoryInfo.getSeletor().equals("1")) {
                ((DirectorViewHolder) holder).classname.setTextColor(context.getResources().getColor(R.color.black));
                ((DirectorViewHolder) holder).num.setTextColor(context.getResources().getColor(R.color.black));
                ((DirectorViewHolder) holder).livelogo.setVisibility(View.VISIBLE);
            } else {
                ((DirectorViewHolder) holder).classname.setTextColor(context.getResources().getColor(R.color.color_119));
                ((DirectorViewHolder) holder).num.setTextColor(context.getResources().getColor(R.color.color_119));
                ((DirectorViewHolder) holder).livelogo.setVisibility(View.GONE);
            }
            // Live status comes first: a live section shows the live badge even if it would also
            // qualify for a trial.
            if ("1".equals(directoryInfo.getLive_status())) {
                ((DirectorViewHolder) holder).state.setText("直播中");
                ((DirectorViewHolder) holder).state.setVisibility(View.VISIBLE);
                ((DirectorViewHolder) holder).state.setTextColor(context.getResources().getColor(R.color.withe));
                ((DirectorViewHolder) holder).state.setBackgroundResource(R.drawable.retangle_blue);
            } else {

                if ("2".equals(directoryInfo.getVideo_type())) {
                    // free_time must be numeric text, because parseInt throws
                    // NumberFormatException otherwise. For example, "30" with isbuy false shows
                    // the trial badge, while "0" or a bought course hides it.
                    if (Integer.parseInt(directoryInfo.getFree_time()) > 0 && !isbuy) {
                        ((DirectorViewHolder) holder).state.setText("试看");
                        ((DirectorViewHolder) holder).state.setVisibility(View.VISIBLE);
                        ((DirectorViewHolder) holder).state.setTextColor(context.getResources().getColor(R.color.blue));
                        ((DirectorViewHolder) holder).state.setBackgroundResource(R.drawable.retangle_blue_qian);
                    } else {
                        ((DirectorViewHolder) holder).state.setVisibility(View.GONE);
                    }

                }
            }
            ((DirectorViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }

    }

    /**
     * Caches the row's views. Each found view is cast, so the layout must declare livelogo as a
     * GifImageView and bg as a ConstraintLayout.
     */
    public class DirectorViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        TextView state;
        TextView classname;
        GifImageView livelogo;
        TextView num;
        TextView time;

        public DirectorViewHolder(View itemView) {
            super(itemView);
            bg = (ConstraintLayout) itemView.findViewById(R.id.bg);
            state = (TextView) itemView.findViewById(R.id.state);
            classname = (TextView) itemView.findViewById(R.id.classname);
            livelogo = (GifImageView) itemView.findViewById(R.id.livelogo);
            num = (TextView) itemView.findViewById(R.id.num);
            time = (TextView) itemView.findViewById(R.id.time);

        }
    }

}
