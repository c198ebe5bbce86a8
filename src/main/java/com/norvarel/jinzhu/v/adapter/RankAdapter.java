/*
 * Binds RankInfo entries into rows of a ranking list whose numbering starts at 4. Each row shows a
 * zero-padded rank, the nickname, the score with the currency name from CommonConfig, a sex icon,
 * a level badge and an avatar loaded by Glide. The base adapter inflates the one layout from
 * getLayoutID and builds holders through getHolder. Every row reports type 0, so a single holder
 * type serves the whole list.
 */
package com.norvarel.jinzhu.v.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.RankInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 排行榜详情
 */
public class RankAdapter extends BaseRecyclerViewAdapter<RankInfo> {
    public RankAdapter(List<RankInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int itemType) {
        return R.layout.adapter_rank;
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
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankViewHolder) {
            // The shown rank is position + 4, padded to two digits: position 0 shows "04",
            // position 5 shows "09" and position 6 shows "10".
            if(position+4 < 10) {
                ((RankViewHolder) holder).rannum.setText("0" + (position + 4));
            }else {
                ((RankViewHolder) holder).rannum.setText("" + (position + 4));
            }
            ((RankViewHolder) holder).username.setText(list.get(position).getNickname());
            ((RankViewHolder) holder).userscore.setText(list.get(position).getScore() + CommonConfig.moneyname);
            // Only the string "1" selects the male icon; any other value, null included, shows the
            // female icon.
            if ("1".equals(list.get(position).getSex())){
                ((RankViewHolder) holder).usersex.setBackgroundResource(R.drawable.sex_man);
            }else {
                ((RankViewHolder) holder).usersex.setBackgroundResource(R.drawable.sex_girl);
            }
            // Builds the two-digit suffix of the lvNN drawable name: an empty level gives "01",
            // "7" gives "07" and "12" stays "12". A level that is not a number makes parseInt
            // throw NumberFormatException.
            String vip = "";
            if (TextUtils.isEmpty(list.get(position).getLevel())){
                vip = "01";
            }else if (Integer.parseInt(list.get(position).getLevel())<10){
                vip = "0"+list.get(position).getLevel();
            }else {
                vip = list.get(position).getLevel();
            }
            // The context must be an Activity for this cast to succeed, and getIdentifier returns
            // 0 when the package has no drawable with that lvNN name.
            String packname = ((Activity)context).getApplication().getPackageName();
            ((RankViewHolder) holder).userlevel.setBackgroundResource(context.getResources().getIdentifier("lv"+vip,  "drawable", packname));
            Glide.with(context).load(list.get(position).getAvatar()).into(((RankViewHolder) holder).userhead);

        }
    }


    public class RankViewHolder extends RecyclerView.ViewHolder{
        TextView rannum,username,userscore;
        CircleImageView userhead;
        ImageView usersex,userlevel;

        public RankViewHolder(View itemView) {
            super(itemView);
            rannum = (TextView) itemView.findViewById(R.id.rannum);
            username = (TextView) itemView.findViewById(R.id.username);
            userscore = (TextView) itemView.findViewById(R.id.userscore);
            usersex = (ImageView) itemView.findViewById(R.id.usersex);
            userhead = (CircleImageView) itemView.findViewById(R.id.userhead);
            userlevel = (ImageView) itemView.findViewById(R.id.userlevel);

        }
    }
}
