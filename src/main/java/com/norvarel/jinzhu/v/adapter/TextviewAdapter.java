/*
 * Binds each ShareInfo to a single-text row showing its name, with every row using the same layout
 * and holder type.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ShareInfo;

import java.util.List;

public class TextviewAdapter extends BaseRecyclerViewAdapter<ShareInfo> {
    public class TextviewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        TextView content;
        public TextviewHolder(View itemView) {
            super(itemView);
            bg=itemView.findViewById(R.id.bg);
            // The text view is found by the id num, though it shows the item's name.
            content=itemView.findViewById(R.id.num);
        }
    }
    public TextviewAdapter(List<ShareInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_textview;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        return new TextviewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // A constant type means getLayoutID and getHolder never need to branch on viewType.
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        ((TextviewHolder)holder).bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row background report the bound position to the base adapter's item
                // listener, if one has been set.
                if (onItemClickListener!=null){
                    onItemClickListener.onClick(position);
                }
            }
        });
        ((TextviewHolder) holder).content.setText(list.get(position).getName());
    }
}
