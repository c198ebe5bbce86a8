/*
 * Builds each tab as a padded TextView in code and colors it at bind time by comparing its
 * position with the stored selected index.
 */
package com.norvarel.jinzhu.v.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Classbean;

import java.util.List;

/**
 * Horizontal tab strip: one text tab per Classbean name. The selected tab is shown in blue; a tap
 * only reports the tab, the caller decides the selection through setSelected.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    private Context context;
    private List<Classbean> list;
    /**
     * Starts at 0, so the first tab is blue until setSelected is called.
     */
    private int selected;
    private OnItemClickLitener onItemClickLitener;

    public TabAdapter(Context context, List<Classbean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public void setSelected(int position) {
        this.selected = position;
        // Rebinds every row, so the old tab loses the blue color and the new one gains it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The width wraps the name; the height fills the strip.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Padding is given in dp and converted with density: at density 2.0, 15 and 10 become 30
        // and 20 pixels.
        textView.setPadding((int) (15 * density), (int) (10 * density), (int) (15 * density), (int) (10 * density));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new TabViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TabViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.name.setTextColor(context.getResources().getColor(position == selected ? R.color.blue : R.color.textcolor));
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLitener != null) {
                    // The position is read at click time rather than taken from the bind, so it
                    // stays right after items move. It can be RecyclerView.NO_POSITION (-1) right
                    // after notifyDataSetChanged, before the next layout.
                    onItemClickLitener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is the caller's own object, not a copy, so changes to it show after a notify
        // call.
        return list.size();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        TabViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
