/*
 * Adapter base that keeps the row list and click listener and turns RecyclerView's callbacks into
 * four abstract hooks. getItemViewType asks getItemType for each position, and that type is handed
 * both to getLayoutID to pick the layout and to getHolder to wrap the inflated view; binding goes
 * straight to bindViewholder.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Base of the list adapters. A subclass names the layout and holder for each view type and binds
 * the rows; one row per list entry. An empty state is an entry whose getItemType returns EMTYP.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NORMAL = 1;
    /**
     * Marker type for placeholder rows; subclasses compare their getItemType results against it
     * and NORMAL.
     */
    public static final int EMTYP = -1;

    protected List<T> list;
    protected Context context;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(getLayoutID(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewholder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so outside changes to it show after a notify call.
        return list.size();
    }

    public abstract int getLayoutID(int viewType);

    public abstract RecyclerView.ViewHolder getHolder(View view, int viewType);

    public abstract int getItemType(int pos);

    public abstract void bindViewholder(RecyclerView.ViewHolder holder, int position);
}
