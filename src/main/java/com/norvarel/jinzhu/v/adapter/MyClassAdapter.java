/*
 * Lists purchased courses, each with a cover, title, teacher name and lesson count, or shows an
 * empty-state row when the list holds a placeholder bean. getItemType picks the type from isEmpty,
 * and getLayoutID and getHolder map it to the matching layout and holder. bindViewholder then
 * fills whichever holder it receives. Row taps go to the inherited item listener by position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MyBuyClassInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class MyClassAdapter extends BaseRecyclerViewAdapter<MyBuyClassInfo> {

    public MyClassAdapter(List<MyBuyClassInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){return R.layout.empty;}
        return R.layout.adapter_mybuyclassinfo;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        if (viewType==EMTYP){return new EmptyViewHolder(view);}
        return new MyClassViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        if (list.get(pos).isEmpty()){return EMTYP;}
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder,final int p) {
        final int position=p;
        if (holder instanceof MyClassViewHolder){
            // The lesson view shows the chapter count with the suffix "课时" (lesson hours); for
            // example, 12 chapters appears as "12课时".
            MyBuyClassInfo bean=list.get(position);
            ((MyClassViewHolder) holder).classtitle.setText(bean.getCourse_title());
            ((MyClassViewHolder) holder).content.setText(bean.getTeacher_name());
            ((MyClassViewHolder) holder).money.setText(bean.getChapter_count()+"课时");
            ((MyClassViewHolder) holder).count.setText("");
            Glide.with(context)
                    .load(bean.getThumb())
                    .into(((MyClassViewHolder) holder).logo);
            ((MyClassViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until a listener is set. The position is the one captured
                    // when the row was bound.
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
        // Empty rows use a fixed icon and the message "You haven't bought any courses yet~".
        if (holder instanceof EmptyViewHolder){
              LogUtil.e("sssssssss","sssssssss");
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("您还没有购买课程~");
        }
    }

    public class MyClassViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        ImageView logo;
        PercentTextView classtitle,content,money,count;

        /**
         * The field names differ from the layout ids: logo uses classlogo, classtitle uses title,
         * content uses num and money uses redsendname.
         */
        public MyClassViewHolder(View itemView) {
            super(itemView);
            bg=itemView.findViewById(R.id.bg);
            logo=itemView.findViewById(R.id.classlogo);
            classtitle=itemView.findViewById(R.id.title);
            content=itemView.findViewById(R.id.num);
            money=itemView.findViewById(R.id.redsendname);
            count=itemView.findViewById(R.id.count);
        }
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
