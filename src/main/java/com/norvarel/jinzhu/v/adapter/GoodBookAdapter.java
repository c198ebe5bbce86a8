/*
 * Lists GoodBook entries with a cover, title and author, and falls back to an empty layout for
 * entries marked empty. The item type from getItemType picks both the layout and the holder, and
 * bindViewholder fills whichever holder it receives. Clicks on a book row go to the base class's
 * onItemClickListener with the bound position. An inner EmptyViewHolder finds the placeholder
 * image and text views in the empty layout.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.GoodBook;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class GoodBookAdapter extends BaseRecyclerViewAdapter<GoodBook> {
    public GoodBookAdapter(List<GoodBook> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_goodbook;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new BookViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // An entry whose isEmpty is true is shown as the placeholder, so a list holding a single
        // such entry displays the empty state.
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // Runs independently of the NORMAL branch below. Because an empty entry's type is EMTYP,
        // only one of the two branches acts for a given position.
        if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder)holder).name.setText("暂无书籍~");
        }
        if (getItemType(position) == NORMAL) {
            BookViewHolder viewHolder = (BookViewHolder) holder;
            viewHolder.booktitle.setText(list.get(position).getBook_name());
            viewHolder.bookname.setText(list.get(position).getAuthor());
            // Glide loads the cover asynchronously into the round image view using the adapter's
            // context.
            Glide.with(context).load(list.get(position).getThumb()).into(viewHolder.booklogo);
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        RoundImageView booklogo;
        TextView booktitle;
        TextView bookname;
        LinearLayout bg;

        public BookViewHolder(View itemView) {
            super(itemView);
            booklogo = itemView.findViewById(R.id.booklogo);
            booktitle = itemView.findViewById(R.id.booktitle);
            bookname = itemView.findViewById(R.id.bookname);
            bg = itemView.findViewById(R.id.bg);
        }
    }


    /**
     * Holder for the empty layout; both fields are looked up by id, so these ids must match the
     * ones in that layout.
     */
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
