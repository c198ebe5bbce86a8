/*
 * Binds RankInfo entries into room-ranking rows with avatar, sex icon, level badge and nickname,
 * and switches between two modes through the isAdmin flag that setAdmin sets. In normal mode a tap
 * on the row background reports the position to the base adapter's onItemClickListener. In admin
 * mode the background click is cleared, and only the cancleadmin text, now made visible, reports
 * the position. setAdmin only stores the flag, so rows already on screen keep their old mode until
 * they are bound again.
 */
package com.norvarel.jinzhu.v.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.RankInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankListAdapter extends BaseRecyclerViewAdapter<RankInfo> {
    /**
     * Read on every bind to pick the row mode; it is false until setAdmin is called.
     */
    boolean isAdmin;

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public RankListAdapter(List<RankInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int itemType) {
        return R.layout.adapter_roomrank;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new RankViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RankViewHolder) {
            Glide.with(context).load(list.get(position).getAvatar()).into(((RankViewHolder) holder).head);
            // A null or empty sex leaves the sex icon as it is; "1" selects the male icon and any
            // other value selects the female one.
            if (!TextUtils.isEmpty(list.get(position).getSex())) {
                if ("1".equals(list.get(position).getSex())) {
                    ((RankViewHolder) holder).sex.setBackgroundResource(R.drawable.sex_man);
                } else {
                    ((RankViewHolder) holder).sex.setBackgroundResource(R.drawable.sex_girl);
                }
            }
            String vipl = "";
            // An empty or null level uses level 01, as the room ranking does. Level "3" gives the
            // suffix "03".
            if (TextUtils.isEmpty(list.get(position).getLevel())) {
                vipl = "01";
            } else if (Integer.parseInt(list.get(position).getLevel())<10){
                vipl = "0"+list.get(position).getLevel();
            }else {
                vipl = list.get(position).getLevel();
            }
            // This cast needs an Activity context, and getIdentifier yields 0 when the package has
            // no drawable with that lvNN name.
            String packname = ((Activity)context).getApplication().getPackageName();
            ((RankViewHolder) holder).level.setBackgroundResource(context.getResources().getIdentifier("lv"+vipl,  "drawable", packname));
            ((RankViewHolder) holder).name.setText(list.get(position).getUser_nicename());
            if (!isAdmin) {
                // The first three positions get the yellow rank colour and a medal drawable chosen
                // by position (0, 1, 2); later rows get color_204. In both branches the medal view
                // ends up INVISIBLE and the rank text GONE, so neither is shown, though both keep
                // their colour and image.
                if (position < 3) {
                    ((RankViewHolder) holder).rank.setTextColor(context.getResources().getColor(R.color.yellow));
                    ((RankViewHolder) holder).levellogo.setVisibility(View.INVISIBLE);
                    switch (position) {
                        case 0:
                            ((RankViewHolder) holder).levellogo.setBackgroundResource(R.drawable.liverank_first);
                            break;
                        case 1:
                            ((RankViewHolder) holder).levellogo.setBackgroundResource(R.drawable.liverank_two);
                            break;
                        case 2:
                            ((RankViewHolder) holder).levellogo.setBackgroundResource(R.drawable.liveranke_three);
                            break;
                    }
                } else {
                    ((RankViewHolder) holder).levellogo.setVisibility(View.INVISIBLE);
                    ((RankViewHolder) holder).rank.setTextColor(context.getResources().getColor(R.color.color_204));
                }
				((RankViewHolder) holder).rank.setVisibility(View.GONE);
                ((RankViewHolder) holder).cancleadmin.setVisibility(View.GONE);
                ((RankViewHolder) holder).rank.setText("" + (position + 1));
                ((RankViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when the row was bound; when no listener
                        // is set, nothing happens.
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }

                    }
                });
            } else {
                ((RankViewHolder) holder).rank.setVisibility(View.GONE);
                ((RankViewHolder) holder).cancleadmin.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).bg.setOnClickListener(null);
                ((RankViewHolder) holder).cancleadmin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Admin mode feeds the same item listener, but only from a tap on
                        // cancleadmin, because the background listener was cleared just before.
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
            }
        }
    }

    public class RankViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout bg;
        CircleImageView head;
        ImageView levellogo,sex,level;
        TextView name,rank,cancleadmin;
        public RankViewHolder(View itemView) {
            super(itemView);
            bg = (ConstraintLayout) itemView.findViewById(R.id.bg);
            head = (CircleImageView) itemView.findViewById(R.id.head);
            levellogo = (ImageView) itemView.findViewById(R.id.levellogo);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            level = (ImageView) itemView.findViewById(R.id.level);
            name = (TextView) itemView.findViewById(R.id.name);
            rank = (TextView) itemView.findViewById(R.id.rank);
            cancleadmin = (TextView) itemView.findViewById(R.id.cancleadmin);
        }
    }
}
