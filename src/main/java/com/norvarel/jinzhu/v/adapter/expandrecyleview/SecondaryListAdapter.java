/*
 * Flattens a list of group trees into RecyclerView positions: one group row, followed by its sub
 * rows while the group is expanded. The parallel groupExpanded list holds each group's state;
 * subCount, locate, groupPosition and getItemCount all recompute positions from it on every call
 * instead of caching them. notifyNewData loads the data, and binding attaches click listeners that
 * flip a group's state and notify exactly the sub-row range that appears or disappears.
 */
package com.norvarel.jinzhu.v.adapter.expandrecyleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: each DataTree is a group row followed by its sub-item rows. Groups start
 * expanded; tapping a group row folds or unfolds its sub-items.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    private List<? extends DataTree> dataTrees = new ArrayList<>();
    /**
     * Same size and order as dataTrees; notifyNewData rebuilds both together with every group set
     * to expanded.
     */
    private List<Boolean> groupExpanded = new ArrayList<>();

    public SecondaryListAdapter() {
    }

    public void notifyNewData(List<? extends DataTree> data) {
        // A null list becomes empty, giving zero rows.
        dataTrees = data == null ? new ArrayList<DataTree>() : data;
        groupExpanded = new ArrayList<>();
        for (int i = 0; i < dataTrees.size(); i++) {
            groupExpanded.add(true);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    /**
     * Group index and sub index (-1 for the group row itself) of an adapter position.
     */
    private int[] locate(int position) {
        // Walks the groups counting rows. With group 0 holding two subs and group 1 one, all
        // expanded, positions are 0 for group 0, 1-2 for its subs, 3 for group 1 and 4 for its
        // sub; locate(4) moves pos to 3 past group 0, then to 4, and 4 < 4 + 1 gives {1, 0}.
        int pos = 0;
        for (int g = 0; g < dataTrees.size(); g++) {
            if (pos == position) {
                return new int[]{g, -1};
            }
            pos++;
            int subs = subCount(g);
            if (position < pos + subs) {
                return new int[]{g, position - pos};
            }
            pos += subs;
        }
        // A position past the last row gives {-1, -1}, which getItemViewType reports as a group
        // row.
        return new int[]{-1, -1};
    }

    private int subCount(int group) {
        List subs = dataTrees.get(group).getSubItems();
        // Collapsed groups and groups with a null sub list contribute no sub rows.
        return groupExpanded.get(group) && subs != null ? subs.size() : 0;
    }

    private int groupPosition(int group) {
        int pos = 0;
        for (int g = 0; g < group; g++) {
            // Only groups before the given one count, so a group's own expanded state never moves
            // its position.
            pos += 1 + subCount(g);
        }
        return pos;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < dataTrees.size(); g++) {
            count += 1 + subCount(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? TYPE_GROUP : TYPE_SUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int[] index = locate(position);
        final int group = index[0];
        final int sub = index[1];
        if (sub == -1) {
            onGroupItemBindViewHolder(holder, group);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sub count ignores the expanded flag, so the same range size is used both
                    // to insert and to remove.
                    int subs = dataTrees.get(group).getSubItems() == null ? 0 : dataTrees.get(group).getSubItems().size();
                    boolean expand = !groupExpanded.get(group);
                    groupExpanded.set(group, expand);
                    if (expand) {
                        // groupPosition is read after the flag flips, which is harmless because it
                        // counts earlier groups only; in the example above group 1 sits at 3, so
                        // its sub rows start at 4.
                        notifyItemRangeInserted(groupPosition(group) + 1, subs);
                    } else {
                        notifyItemRangeRemoved(groupPosition(group) + 1, subs);
                    }
                    // Both outcomes dismiss the loading dialog and clear isCollecting, so a failed
                    // request can be retried.
                    onGroupItemClick(expand, (GVH) holder, group);
                }
            });
        } else {
            onSubItemBindViewHolder(holder, group, sub);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubItemClick((SVH) holder, group, sub);
                }
            });
        }
    }

    /**
     * A group item and the sub-items listed under it.
     */
    public static class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
