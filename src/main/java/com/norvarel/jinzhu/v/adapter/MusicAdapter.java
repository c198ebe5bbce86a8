/*
 * Binds Song items to a single row layout showing the title, the singer and a size with an "M"
 * suffix. Taps on the row background go to the inherited item click listener by position. There is
 * only one view type, so getItemType always returns 0 and the layout and holder never vary.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Song;

import java.math.BigDecimal;
import java.util.List;

public class MusicAdapter extends BaseRecyclerViewAdapter<Song> {



    public MusicAdapter(List<Song> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_music;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        return new MusicViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder,int p) {
       final int position=p;
       if (holder instanceof MusicViewHolder){
           Song bean=list.get(position);
           ((MusicViewHolder) holder).musicname.setText(bean.song);
           ((MusicViewHolder) holder).musianchor.setText(bean.singer);

           // Divides size by 1048576 (1024×1024). For example, 3,500,000 gives 3.3378…, which the
           // next step rounds half-up to 3.34 and shows as "3.34M". 5,242,880 gives 5.0 and shows
           // as "5.0M", because doubleValue drops the second zero.
           double size=(double) bean.size*1.0/(double)1048576;
           BigDecimal decimal=new BigDecimal(size);
           double finalSize=decimal.setScale(2,BigDecimal.ROUND_HALF_UP)
                   .doubleValue();

           ((MusicViewHolder) holder).musicsize.setText(finalSize+"M");

           ((MusicViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // A null listener makes the tap do nothing. The position passed is the one
                   // captured when the row was bound.
                   if (onItemClickListener!=null){
                       onItemClickListener.onClick(position);
                   }
               }
           });

       }
    }


    public class MusicViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bg;
        TextView musicname,musianchor,musicsize;

        public MusicViewHolder(View     itemView) {
            super(itemView);
            bg=itemView.findViewById(R.id.bg);
            musicname=itemView.findViewById(R.id.musicname);
            musianchor=itemView.findViewById(R.id.musianchor);
            musicsize=itemView.findViewById(R.id.musicsize);

        }
    }

}
