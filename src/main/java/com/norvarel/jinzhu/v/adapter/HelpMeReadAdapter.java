/*
 * Lists HelpMeReaad entries in rows that slide left to reveal delete and set buttons, with an
 * empty layout for entries marked empty. Each row is a LeftSlideView that reports back to this
 * adapter, which keeps the open row in mMenu. Touching another row or tapping content closes that
 * open row first. Button and content clicks go to the two IonSlidingViewClickListener instances
 * given through setOnClick, and each reads the holder's current layout position at click time.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.HelpMeReaad;
import com.norvarel.jinzhu.v.utils.DensityUtil;
import com.norvarel.jinzhu.v.utils.LeftSlideView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class HelpMeReadAdapter extends BaseRecyclerViewAdapter<HelpMeReaad> implements LeftSlideView.IonSlidingButtonListener {
    /**
     * Receives both content taps (onItemClick) and delete taps; the set button uses the other
     * listener.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private IonSlidingViewClickListener mISetBtnClickListener;
    /**
     * The row whose menu is currently open, or null when none is; menuIsOpen and closeMenu rely on
     * it.
     */
    private LeftSlideView mMenu = null;

    public HelpMeReadAdapter(List<HelpMeReaad> list, Context context) {
        super(list, context);
    }

    public void setOnClick(IonSlidingViewClickListener mIDeleteBtnClickListener, IonSlidingViewClickListener mISetBtnClickListener) {
        this.mIDeleteBtnClickListener = mIDeleteBtnClickListener;
        this.mISetBtnClickListener = mISetBtnClickListener;
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_helpmeread;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new MyViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.booknull);
            ((EmptyViewHolder) holder).name.setText("");
        }
        if (getItemType(position) == NORMAL) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Content is stretched to the full screen width, so the delete and set buttons sit
            // past the right edge until the row is slid.
            viewHolder.layout_content.getLayoutParams().width = DensityUtil.
                    getScreenWidth(context);
            viewHolder.tv_content.setText(list.get(position).getTitle());
            viewHolder.tv_time.setText(list.get(position).getCreate_time());
            viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while any menu is open only closes that menu, so the first tap after a
                    // swipe never opens an item.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        if (mIDeleteBtnClickListener != null) {
                            // The position is read at click time rather than captured during
                            // binding, so it stays current after removeData shifts rows.
                            int n = viewHolder.getLayoutPosition();
                            mIDeleteBtnClickListener.onItemClick(view, n);
                        }
                    }
                }
            });

            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIDeleteBtnClickListener != null) {
                        int n = viewHolder.getLayoutPosition();
                        mIDeleteBtnClickListener.onDeleteBtnCilck(view, n);
                    }
                }
            });
            viewHolder.tv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mISetBtnClickListener != null) {
                        int n = viewHolder.getLayoutPosition();
                        mISetBtnClickListener.onSetBtnCilck(view, n);
                    }
                }
            });
        }
    }

    /**
     * Removes the entry and signals a single removal so the rows below move up; position must be a
     * valid index into the list.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (LeftSlideView) view;
    }

    /**
     * Called when a row is touched or moved. If a different row's menu is open, it is closed, so
     * at most one row stays open.
     */
    @Override
    public void onDownOrMove(LeftSlideView leftSlideView) {
        if (menuIsOpen()) {
            if (mMenu != leftSlideView) {
                closeMenu();
            }
        }

    }

    /**
     * Requires an open menu, because mMenu is dereferenced directly; callers here check menuIsOpen
     * first.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);

        void onSetBtnCilck(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_delete;
        public TextView tv_set;
        public TextView tv_content;
        public TextView tv_time;
        public ViewGroup layout_content;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_set = (TextView) itemView.findViewById(R.id.tv_set);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            // The row's root view is cast to LeftSlideView, so the row layout must use it as its
            // root. Registering the adapter here lets every row report opening and touches.
            layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ((LeftSlideView) itemView).setSlidingButtonListener(HelpMeReadAdapter.this);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.emptylogo);
            name = itemView.findViewById(R.id.emptyname);
        }
    }
}
