/*
 * Lists WorkBook entries as book rows with cover, title, short title, reader count and score, and
 * shows a placeholder row for entries whose isEmpty() is true. getItemType marks those entries
 * EMTYP, which getLayoutID and getHolder map to the empty layout and EmptyViewHolder. Taps on the
 * row background go to the base adapter's onItemClickListener, while taps on the rl_free area go
 * to this adapter's own onClickListener, letting callers handle the two actions separately.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class WorkAdapter extends BaseRecyclerViewAdapter<WorkBook> {

    /**
     * Looks up the book row views once, when the holder is created, so binding only fills them.
     */
    public class WorkViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bg;
        RoundImageView image;
        TextView
                tv_title, tv_content, tv_number, tv_score;

        RelativeLayout rl_free;
        ImageView iv_free;

        public WorkViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            image = itemView.findViewById(R.id.image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_free=itemView.findViewById(R.id.iv_free);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_score = itemView.findViewById(R.id.tv_score);
            rl_free = itemView.findViewById(R.id.rl_free);
        }
    }
    /**
     * Placeholder holder built from the shared empty layout.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.emptylogo);
            name=itemView.findViewById(R.id.emptyname);
        }
    }

    public interface  OnClickListener{
        void onClick(int pos);
    }
    /**
     * Receives taps on the rl_free area; it stays null, and such taps do nothing, until
     * setOnClickListener is called.
     */
    OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    public WorkAdapter(List<WorkBook> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){
            return R.layout.empty;
        }
        return R.layout.adapter_work;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        if (viewType==EMTYP){
            return new EmptyViewHolder(view);
        }
        return new WorkViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // Only the entry's isEmpty flag decides the type; every other entry uses the book row.
        if (list.get(pos).isEmpty()){
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder gets a fixed image and a blank label, and the NORMAL branch below is
        // skipped for it.
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).imageView.setBackgroundResource(R.drawable.booknull);
            ((EmptyViewHolder)holder).name.setText("");
        }
        if (getItemType(position)==NORMAL){
            ((WorkViewHolder) holder).tv_title.setText(list.get(position).getBook_name());
            ((WorkViewHolder) holder).tv_content.setText(list.get(position).getShort_title());
            // A missing reader count is shown as zero, giving "0人在读"; otherwise a count of 25
            // gives "25人在读". The score is labelled the same way, so 4.5 becomes "4.5分".
            if (list.get(position).getRead_count()==null){
                ((WorkViewHolder) holder).tv_number.setText("0"+"人在读");
            }else {
                ((WorkViewHolder) holder).tv_number.setText(list.get(position).getRead_count() + "人在读");
            }
            ((WorkViewHolder) holder).tv_score.setText(list.get(position).getScore()+"分");
            // Glide loads the thumb asynchronously into the cover view, with requests scoped to
            // the adapter's context.
            Glide.with(context).load(list.get(position).getThumb()).into(((WorkViewHolder) holder).image);
            ((WorkViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Both callbacks receive the position this row was bound with.
                        onItemClickListener.onClick(position);
                    }
                }
            });
            ((WorkViewHolder) holder).rl_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                }
            });
        }
    }
}
