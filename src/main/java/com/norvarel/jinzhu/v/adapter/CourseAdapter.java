/*
 * Lists courses with thumbnail, title, lesson count, price and learner count, and gives each row
 * two tap targets. A tap on the whole row goes to the item click listener, and a tap on the more
 * area goes to an OnMoreListener set through setOnMoreListener. Both receive the row position and
 * do nothing while unset. Every row uses the same layout and holder.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.List;

public class CourseAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {

    public CourseAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    /**
     * Can be called before or after binding, because the click listeners read the field only when
     * a tap happens.
     */
    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    OnMoreListener onMoreListener;

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_course;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new CourseViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // getLayoutID and getHolder ignore viewType and there is no placeholder row, so this value
        // never changes the layout.
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CourseViewHolder) {
            Glide.with(context).load(list.get(position).getThumb()).into(((CourseViewHolder) holder).classlogo);
            ((CourseViewHolder) holder).classtitless.setText(list.get(position).getTitle());
            ((CourseViewHolder) holder).content.setText(list.get(position).getChapter_count()+"课时");
            ((CourseViewHolder) holder).redsendname.setText(list.get(position).getPrice());
            ((CourseViewHolder) holder).count.setText(list.get(position).getStudy_number()+"人学习过");
            ((CourseViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreListener != null) {
                        onMoreListener.more(position);
                    }
                }
            });

            ((CourseViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }

    }


    public class CourseViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        RoundImageView classlogo;
        TextView classtitless;
        TextView content;
        TextView redsendname;
        TextView count;
        LinearLayout more;

        public CourseViewHolder(View itemView) {
            super(itemView);
            bg = (ConstraintLayout) itemView.findViewById(R.id.bg);
            classlogo = (RoundImageView) itemView.findViewById(R.id.classlogo);
            classtitless = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.num);
            redsendname = (TextView) itemView.findViewById(R.id.redsendname);
            count = (TextView) itemView.findViewById(R.id.count);
            more = (LinearLayout) itemView.findViewById(R.id.more);
        }
    }


    /**
     * Receives the position of the row whose more area was tapped.
     */
    public interface OnMoreListener {
        void more(int pos);
    }
}
