/*
 * Shows bookmarks in a RecyclerView, with a placeholder row for an item whose isEmpty() is true
 * and a bookmark row otherwise. Bookmark rows display the aid and desc fields. A tap on the
 * content text goes to the inherited item-click listener. A long press on the row background goes
 * to the adapter's own OnItemLongClickListener, which is registered through
 * setOnItemLongClickListener. Either listener may be absent, and then that gesture is ignored.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookMark;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class BookMarkAdapter extends BaseRecyclerViewAdapter<BookMark> implements View.OnLongClickListener {

    public BookMarkAdapter(List<BookMark> list, Context context) {
        super(list, context);
    }

    /**
     * Receives long presses; it stays null until setOnItemLongClickListener is called.
     */
    private OnItemLongClickListener mOnItemLongClickListener;

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_bookmark;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new ViewHolder(view);
    }

    /**
     * The type comes from the item, so getLayoutID and getHolder must test the same EMTYP value
     * for the casts in bindViewholder to hold.
     */
    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(final RecyclerView.ViewHolder holder, final int position) {
        // The placeholder only gets its image and fixed text, and its EMTYP type keeps the NORMAL
        // block below from running.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无书签~");
        }

        if (getItemType(position) == NORMAL) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_xuhao.setText(list.get(position).getAid());
            viewHolder.tv_content.setText(list.get(position).getDesc());
            // Only the content text responds to a plain tap, and the index passed on is the
            // position captured at bind time.
            viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });

            // The log prints the position captured at bind time. The inner position shadows it
            // with getLayoutPosition(), so the listener gets the row's current place in the layout
            // even if items moved since binding. Returning true consumes the press whether or not
            // a listener is set, so no ordinary click follows it.
            viewHolder.ll_bg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListener != null) {
                        LogUtil.e("##$$", "点击了" + position);
                        final int position = viewHolder.getLayoutPosition();
                        mOnItemLongClickListener.onItemLongClick(viewHolder.ll_bg, position);
                    }
                    return true;
                }

            });
        }
    }

    @Override
    public boolean onLongClick(View view) {

        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_xuhao;
        TextView tv_content;
        LinearLayout ll_bg;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_xuhao = (TextView) itemView.findViewById(R.id.tv_xuhao);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);

        }
    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.emptylogo);
            name = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * Callback that receives the long-pressed row background view and its layout position.
     */
    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

}
