/*
 * Shows bookmarks as numbered rows and passes taps and long presses on a row's background area to
 * listeners set from outside. Each bind writes the serial number and the bookmark's getDesc text
 * and attaches fresh listeners to ll_bg; those listeners look up the row's position only when
 * pressed. Either listener may be left unset.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookMark;

import java.util.List;

/**
 * Bookmarks of the book being read: a serial number and the marked text per row. Taps and long
 * presses on a row go to the two listeners with the row position.
 */
public class MyBookMarkAdapter extends RecyclerView.Adapter<MyBookMarkAdapter.MyViewHolder> {

    List<BookMark> list;
    Context context;
    private RecyclerViewOnItemClickListener onItemClickListener;
    private RecyclerViewOnItemLongClickListener onItemLongClickListener;

    public MyBookMarkAdapter(List<BookMark> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bookmark, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Serial numbers are 1-based: the row at position 0 shows "1", position 4 shows "5"; they
        // follow the position, not any field of the bookmark.
        holder.tv_xuhao.setText(String.valueOf(position + 1));
        holder.tv_content.setText(list.get(position).getDesc());
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not captured at bind, so it stays right
                    // after rows are inserted or removed; it can be RecyclerView.NO_POSITION (-1)
                    // while a row is being removed.
                    onItemClickListener.onItemClickListener(view, holder.getAdapterPosition());
                }
            }
        });
        holder.ll_bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener the long press returns false and is not consumed; otherwise the
                // listener's answer decides.
                return onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClickListener(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_xuhao;
        TextView tv_content;
        LinearLayout ll_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Ids are looked up once per holder, not on every bind.
            tv_xuhao = (TextView) itemView.findViewById(R.id.tv_xuhao);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public interface RecyclerViewOnItemLongClickListener {
        boolean onItemLongClickListener(View v, int position);
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(RecyclerViewOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
