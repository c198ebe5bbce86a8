/*
 * Shows collected books with a cover and a title, plus an edit mode with a checkbox on each row.
 * Checked rows are tracked by position in mCheckStates. The checkbox listener fills it using the
 * position stored in the view's tag. Binding any row outside edit mode clears that record. Clicks
 * and long clicks go to this class's own listener interface, which receives the view as well as
 * the position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class MyBookAdapter extends BaseRecyclerViewAdapter<BookCollection> {
    /**
     * Holds only checked positions, because unchecking deletes the key, so get(pos, false) is the
     * test for a checked row. Keys are positions, so after a reorder or removal they point at
     * whichever books now sit there.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * Read only during binding and clicks, so changing it shows or hides checkboxes only on rows
     * bound afterwards.
     */
    private boolean showCheckBox;

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public MyBookAdapter(List<BookCollection> list, Context context) {
        super(list, context);
    }

    @Override
    public int getItemCount() {
        return list.size() ;
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){return R.layout.empty;}
        return R.layout.adapter_mybook;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType==EMTYP){return new EmptyViewHolder(view);}
        return new MyViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        if (((BookCollection)list.get(pos)).isEmpty()){return EMTYP;}
        return NORMAL;
    }

    @Override
    public void bindViewholder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  EmptyViewHolder){
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无书籍~");
        }
        // Tests the item's type rather than the holder's class, so the cast below relies on
        // getHolder having built a MyViewHolder for each NORMAL row.
        if (getItemType(position)==NORMAL) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tv_title.setText(list.get(position).getBook_name());
            Glide.with(context).load(list.get(position).getThumb()).into(viewHolder.image);
            viewHolder.rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns the listener's result, which tells the view whether the long click
                    // was consumed.
                    return onItemClickListener.onLongClick(view, position);
                }
            });
            // the check listener reads the item position from the tag
            viewHolder.cb_item.setTag(position);
            if (showCheckBox) {
                viewHolder.cb_item.setVisibility(View.VISIBLE);
                // Restores the stored state for this position. Because the tag was already
                // updated, a listener still attached from the holder's earlier use records the
                // change under the new position.
                viewHolder.cb_item.setChecked(mCheckStates.get(position, false));
            } else {
                viewHolder.cb_item.setVisibility(View.GONE);
                viewHolder.cb_item.setChecked(false);
                // A single bind outside edit mode wipes every stored check, so leaving edit mode
                // and rebinding any row resets the whole selection.
                mCheckStates.clear();
            }
            viewHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showCheckBox) {
                        // In edit mode, a row tap toggles the checkbox, which updates mCheckStates
                        // through the listener below; the tap is still passed on afterwards.
                        viewHolder.cb_item.setChecked(!viewHolder.cb_item.isChecked());
                    }
                    onItemClickListener.onClick(view, position);
                }
            });
            viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Reads the position from the tag rather than from the captured variable, so
                    // it follows whichever row the holder is currently bound to.
                    int pos = (int) compoundButton.getTag();
                    if (isChecked) {
                        mCheckStates.put(pos, true);
                    } else {
                        mCheckStates.delete(pos);
                    }
                }
            });

        }
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView image;
        TextView tv_title;
        CheckBox cb_item;
        RelativeLayout rl;
        public MyViewHolder(View itemView) {
            super(itemView);
            image=(RoundImageView) itemView.findViewById(R.id.image);
            cb_item=(CheckBox)itemView.findViewById(R.id.cb_item);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            rl=(RelativeLayout)itemView.findViewById(R.id.rl);

        }
    }
    public interface onItemClickListener {
        void onClick(View view, int position);
        boolean onLongClick(View view, int position);
    }

    /**
     * Declared here with this class's two-argument interface, and called by the click and
     * long-click handlers set up in bindViewholder.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(MyBookAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.emptylogo);
            name=itemView.findViewById(R.id.emptyname);
        }
    }
}
