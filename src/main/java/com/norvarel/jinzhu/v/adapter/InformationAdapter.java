/*
 * Shows InformationBean groups, each with an icon, a name, a button that opens
 * InformationDetailActvity for that group, and a nested RecyclerView listing the group's news
 * through InformationItemAdapter. A click on a nested news item goes to onItemTwoLevelListener as
 * the outer group position plus the inner item position, so the caller can find the exact article.
 * The layout manager and nested adapter are built anew each time a row is bound.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.v.activity.InformationDetailActvity;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnItemTwoLevelListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InformationAdapter extends BaseRecyclerViewAdapter<InformationBean> {
    /**
     * Optional. It is read when a nested item is clicked, so setting it after binding still takes
     * effect.
     */
    private OnItemTwoLevelListener onItemTwoLevelListener;

    public void setOnItemTwoLevelListener(OnItemTwoLevelListener onItemTwoLevelListener) {
        this.onItemTwoLevelListener = onItemTwoLevelListener;
    }

    public InformationAdapter(List<InformationBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_information;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new InformationHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // One constant type for all rows, matching the single layout and holder.
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InformationHolder) {
            final InformationBean informationBean = list.get(position);
            ((InformationHolder) holder).informationmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, InformationDetailActvity.class);
                    // The detail screen receives the group's cid under the key id.
                    intent.putExtra("id", informationBean.getCid());
                    context.startActivity(intent);
                }
            });
            ((InformationHolder) holder).informationname.setText(informationBean.getName());
            Glide.with(context).load(informationBean.getIcon()).into(((InformationHolder) holder).informationhead);
            // Default child params are overridden to full width and content height, so nested news
            // rows span the outer row instead of wrapping their content.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            ((InformationHolder) holder).informattions.setLayoutManager(layoutManager);
            InformationItemAdapter informationItemAdapter = new InformationItemAdapter(informationBean.getNews(), context);
            // Clicking the third news item in the second group calls onClickLsitener(1, 2):
            // position comes from the outer bind and pos from the inner adapter.
            informationItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            if (onItemTwoLevelListener != null) {
                                onItemTwoLevelListener.onClickLsitener(position, pos);
                            }
                        }
                    });
            ((InformationHolder) holder).informattions.setAdapter(informationItemAdapter);
        }
    }

    /**
     * Holder for one group row; the nested RecyclerView gets its layout manager and adapter during
     * binding.
     */
    public class InformationHolder extends RecyclerView.ViewHolder {
        CircleImageView informationhead;
        TextView informationname;
        TextView informationmore;
        RecyclerView informattions;

        public InformationHolder(View itemView) {
            super(itemView);
            informationhead = itemView.findViewById(R.id.informationhead);
            informationname = itemView.findViewById(R.id.informationname);
            informationmore = itemView.findViewById(R.id.informationmore);
            informattions = itemView.findViewById(R.id.informattions);
        }
    }
}
