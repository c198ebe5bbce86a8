/*
 * Bookshelf adapter over BookCollection entries, extending RecyclerView.Adapter directly. An empty
 * list still yields one row: the count becomes 1 and the view type becomes -1, which inflates the
 * bookempty layout. A book row shows the cover, the title and a finished badge when is_end is "1".
 * The showCheckBox flag decides whether the delete icon appears. Cover taps go to
 * RecyclerViewOnItemClickListener and delete-icon taps go to ViewOnClickListener, both supplied by
 * the host.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class BookCaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BookCollection> list;
    Context context;

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * The flag is read only while rows are bound, so visible rows change only after the host asks
     * RecyclerView to rebind them.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    private boolean showCheckBox;

    /**
     * -1 cannot clash with the 0 that super.getItemViewType returns for book rows.
     */
    private static final int VIEW_TYPE = -1; //-1是空列表的布局
    private RecyclerViewOnItemClickListener onItemClickListener;
    private ViewOnClickListener viewOnClickListener;

    public BookCaseAdapter(List<BookCollection> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (VIEW_TYPE == viewType) { // 空表
            View view = inflater.inflate(R.layout.bookempty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.bookcase_adapter, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only book rows are bound; the empty row shows its layout exactly as inflated.
        if (holder instanceof MyViewHolder) {
            Glide.with(context).load(list.get(position).getThumb()).into(((MyViewHolder) holder).image);
            ((MyViewHolder) holder).tv_title.setText(list.get(position).getBook_name());
            // Only the exact string "1" shows the finished badge; every other value hides it, so a
            // recycled row does not keep an old badge.
            if(list.get(position).getIs_end().equals("1")){
                ((MyViewHolder) holder).imagefinish.setVisibility(View.VISIBLE);
            }else {
                ((MyViewHolder) holder).imagefinish.setVisibility(View.GONE);
            }

            ((MyViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The position is captured when the row is bound and refers to an index in
                        // list.
                        onItemClickListener.onItemClickListener(view,position);
                    }
                }
            });

            // The icon is both shown and hidden explicitly, because recycled holders keep the
            // visibility of their previous row.
            if (showCheckBox) {
                ((MyViewHolder) holder).iv_del.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder) holder).iv_del.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewOnClickListener != null) {
                        viewOnClickListener.onClickListener(view,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero books still give one row, the empty view; five books give five rows.
        return list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is the same size test that getItemCount uses, so the single row reported for an
        // empty list is always the -1 type.
        if (list.size() <= 0) {
            return VIEW_TYPE;
        }
        // The default type is 0 for every position, so all book rows share the book layout.
        return super.getItemViewType(position);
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image,imagefinish;
        ImageView iv_del;
        TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image);
            imagefinish = (RoundImageView) itemView.findViewById(R.id.imagefinish);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * activity 调用自定义接口
     */
    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public interface ViewOnClickListener {
        void onClickListener(View v, int position);
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setViewOnClickListener(ViewOnClickListener viewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener;
    }
}
