/*
 * Shows collected books on a shelf: cover, title, a finished badge and a delete icon. Placeholder
 * beans (isEmpty) use the empty layout with a fixed picture. Cover taps go to the inherited item
 * listener, and taps on the delete icon go to ViewOnClickListener with the view and the position.
 * showCheckBox toggles the delete icons, but its setter only assigns the field, so visible rows
 * change only when they are rebound.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class MyBookCaseAdapter extends BaseRecyclerViewAdapter<BookCollection> {

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    private boolean showCheckBox;

    public MyBookCaseAdapter(List<BookCollection> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){return R.layout.empty;}
        return R.layout.bookcase_adapter;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        if (viewType==EMTYP){return new EmptyViewHolder(view);}
        return new MyViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        if (((BookCollection)list.get(pos)).isEmpty()){return EMTYP;}
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder,int p) {
        final int position=p;
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.booknull);
            ((EmptyViewHolder) holder).name.setText("");
        }
        // Chooses by item type rather than holder class; the cast relies on getHolder building a
        // MyViewHolder for each NORMAL type.
        if (getItemType(position)==NORMAL){
            MyViewHolder viewHolder =(MyViewHolder) holder;
            viewHolder.tv_title.setText(list.get(position).getBook_name());
            Glide.with(context).load(list.get(position).getThumb()).into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
            // The badge shows only when is_end is exactly "1"; any other string hides it.
            if (list.get(position).getIs_end().equals("1")){
                viewHolder.imagefinish.setVisibility(View.VISIBLE);
            }else {
                viewHolder.imagefinish.setVisibility(View.GONE);
            }
            // Both branches set visibility, so a recycled holder does not keep the previous row's
            // delete icon.
            if (showCheckBox){
                viewHolder.iv_del.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_del.setVisibility(View.GONE);
            }
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete taps are ignored until setViewOnClickListener is called. The position
                    // is the one captured at this bind.
                    if (viewOnClickListener!=null){
                        viewOnClickListener.onClickListener(view,position);
                    }
                }
            });
        }
    }





    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image,imagefinish;
        ImageView iv_del;
        TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            image=(RoundImageView) itemView.findViewById(R.id.image);
            imagefinish=(RoundImageView)itemView.findViewById(R.id.imagefinish);
            iv_del=(ImageView)itemView.findViewById(R.id.iv_del);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }




    /**
     * Receives the tapped delete icon and the position of its row.
     */
    public interface ViewOnClickListener {
        void onClickListener(View view, int position);

    }

    private ViewOnClickListener viewOnClickListener;

    public void setViewOnClickListener(ViewOnClickListener viewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener;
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
