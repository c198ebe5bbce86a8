/*
 * Lists reading notes in a RecyclerView, turning an item whose isEmpty() is true into a
 * placeholder row and every other item into a note row. A note row shows the item's chapter_id,
 * title and desc. getItemType decides the type for each item. getLayoutID and getHolder map EMTYP
 * to the empty layout and EmptyViewHolder, and any other type to the note layout and ViewHolder.
 * bindViewholder fills the holder and forwards taps on the row background to the inherited
 * item-click listener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookNote;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class BookNoteAdapter extends BaseRecyclerViewAdapter<BookNote> {

    public BookNoteAdapter(List<BookNote> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_biiknote;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder gets only its image and fixed text, and because its item type is EMTYP
        // the NORMAL block below is skipped.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("暂无笔记~");
        }

        // Testing the item type rather than the holder class still matches what getHolder built,
        // since both follow the EMTYP/NORMAL split for this position.
        if (getItemType(position) == NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_xuhao.setText(list.get(position).getChapter_id());
            viewHolder.tv_content.setText(list.get(position).getDesc());
            viewHolder.tv_title.setText(list.get(position).getTitle());
            // The tap reports the position captured at this bind and is ignored when no item-click
            // listener is set.
            viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Caches the note row views, looked up by id once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_xuhao;
        TextView tv_content;
        TextView tv_title;
        LinearLayout ll_bg;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_xuhao = (TextView) itemView.findViewById(R.id.tv_xuhao);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);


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
}
