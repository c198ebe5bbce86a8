/*
 * Binds RedInfo entries into rows that show the avatar, the nickname, the creation time and the
 * money amount followed by CommonConfig's currency name. An entry whose getIs_max() is "1" also
 * shows the firstlogo image and the firstname text. All rows share one layout and type 0.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.RedInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedDetailAdapter extends BaseRecyclerViewAdapter<RedInfo> {
	public RedDetailAdapter(List<RedInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public int getLayoutID(int itemType) {
		return R.layout.adapter_reditem;
	}

	@Override
	public RecyclerView.ViewHolder getHolder(View view, int viewType) {
		return new RedViewHolder(view);
	}

	@Override
	public int getItemType(int pos) {
		return 0;
	}

	@Override
	public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof RedViewHolder) {
			Glide.with(context).load(list.get(position).getAvatar()).into(((RedViewHolder) holder).head);
			((RedViewHolder) holder).name.setText(list.get(position).getNickname());
			((RedViewHolder) holder).time.setText(list.get(position).getCreate_time());
			// Both views are set in each branch, so a recycled row never keeps the markers from an
			// entry that had them; any value other than "1", null included, hides them.
			if ("1".equals(list.get(position).getIs_max())) {
				((RedViewHolder) holder).firstlogo.setVisibility(View.VISIBLE);
				((RedViewHolder) holder).firstname.setVisibility(View.VISIBLE);
			} else {
				((RedViewHolder) holder).firstlogo.setVisibility(View.GONE);
				((RedViewHolder) holder).firstname.setVisibility(View.GONE);
			}
			((RedViewHolder) holder).money.setText(list.get(position).getMoney() + CommonConfig.moneyname);

		}
	}

				/**
				 * Looks up all six views once for each inflated row, so binding only has to set
				 * their content.
				 */
				public class RedViewHolder extends RecyclerView.ViewHolder {
			CircleImageView head;
			ImageView firstlogo;
			TextView firstname, name, time, money;

			public RedViewHolder(View itemView) {
				super(itemView);
				head = (CircleImageView) itemView.findViewById(R.id.head);
				name = (TextView) itemView.findViewById(R.id.name);
				time = (TextView) itemView.findViewById(R.id.time);
				money = (TextView) itemView.findViewById(R.id.money);
				firstname = (TextView) itemView.findViewById(R.id.firstname);
				firstlogo = (ImageView) itemView.findViewById(R.id.firstlogo);
			}
		}

			}
