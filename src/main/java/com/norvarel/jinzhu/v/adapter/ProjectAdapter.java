/*
 * Binds ClassAndTeacherInfo course records to adapter_project rows showing thumbnail, title,
 * teacher, chapter count, price and learner count. Text is built by joining fields with fixed
 * Chinese suffixes. A tap on the row's background passes the row position to the inherited
 * onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class ProjectAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {

    public ProjectAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_project;
    }

    @Override
    public int getItemType(int pos) {
        // One view type for every row, so getHolder always returns a ProjectViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new ProjectViewHolder(view);
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProjectViewHolder){
            // Chapter count and price are concatenated as they come, e.g. a chapter count of 12
            // gives 共12节课 and a price of 99 gives 99金猪币.
            ClassAndTeacherInfo info = list.get(position);
            // Glide loads the thumbnail into the RoundImageView asynchronously, so the text below
            // is set before the image appears.
            Glide.with(context).load(info.getThumb()).into(((ProjectViewHolder) holder).logo);
            ((ProjectViewHolder) holder).coursername.setText(info.getTitle());
            ((ProjectViewHolder) holder).teachername.setText(info.getTeacher_name());
            ((ProjectViewHolder) holder).coursernum.setText("共"+info.getChapter_count()+"节课");
            ((ProjectViewHolder) holder).courserprice.setText(info.getPrice()+"金猪币");
            // A null or empty study number is shown as 0 rather than leaving the count blank;
            // otherwise the value is shown as given, e.g. 35 becomes 35人参加学习.
            if (TextUtils.isEmpty(info.getStudy_number())){
                ((ProjectViewHolder) holder).coursebuynum.setText("0人参加学习");
            }else{
                ((ProjectViewHolder) holder).coursebuynum.setText(info.getStudy_number()+"人参加学习");

            }

            ((ProjectViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is optional and gets the position this row had when bound.
                    if (onItemClickListener != null) {

                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        RoundImageView logo;
        TextView coursername,teachername,coursernum,coursebuynum,courserprice;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            logo = itemView.findViewById(R.id.logo);
            coursername = itemView.findViewById(R.id.coursername);
            teachername = itemView.findViewById(R.id.teachername);
            coursernum = itemView.findViewById(R.id.coursernum);
            coursebuynum = itemView.findViewById(R.id.coursebuynum);
            courserprice = itemView.findViewById(R.id.courserprice);

        }
    }


}
