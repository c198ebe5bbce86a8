/*
 * Shows the user's collected courses, with a placeholder row for entries flagged empty. Type
 * selection, layout choice and holder creation all split on EMTYP versus NORMAL. bindViewholder
 * fills the course cards and wires two taps. The card goes to the inherited onItemClickListener,
 * and the cancel button goes to a ColletionListener set through setColletionListener. Both report
 * the position captured at bind time.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class ColletionAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {
    /**
     * Optional receiver of cancel taps; while it is null those taps do nothing.
     */
    ColletionListener colletionListener;

    public void setColletionListener(ColletionListener colletionListener) {
        this.colletionListener = colletionListener;
    }

    public ColletionAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType == EMTYP) {
            return R.layout.empty;
        }
        return R.layout.adapter_collection;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == EMTYP) {
            return new EmptyViewHolder(view);
        }
        return new ColletionViewHolder(view);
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

        ClassAndTeacherInfo info = list.get(position);
        if (holder instanceof ColletionViewHolder) {
            ColletionViewHolder holder1 = (ColletionViewHolder) holder;
            holder1.classtitle.setText(info.getTitle());
            holder1.content.setText(info.getTeacher_name());
            // The unit suffix is two characters, so the size-20 span from length minus 2 to length
            // covers exactly the suffix. For example, price "30" gives "30星币" (length 4), and
            // characters 2 to 4 are resized.
            String s = info.getPrice() + "星币";
            holder1.money.setText(StringSettingUtils.getInstance().setString(s).setStringSize(context, 20, s.length() - 2, s.length()).builder());
            holder1.count.setText(info.getStudy_number() + "人学过");

            holder1.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });

            // Cancel reports only the position; this adapter does not remove the entry or refresh
            // the list itself.
            holder1.cancelCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colletionListener != null) {
                        colletionListener.cancle(position);
                    }
                }
            });

            Glide.with(context).load(info.getThumb()).into(holder1.logo);
        }
        // Placeholder rows always show the class image with the no-collections message.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_class);
            ((EmptyViewHolder) holder).name.setText("您还没有收藏课程~");

        }

    }

    public class ColletionViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        PercentTextView classtitle;
        PercentTextView content;
        PercentTextView money;
        PercentTextView count;
        PercentTextView cancelCollection;
        ConstraintLayout bg;

        public ColletionViewHolder(View itemView) {
            super(itemView);
            bg = (ConstraintLayout) itemView.findViewById(R.id.bg);
            logo = (ImageView) itemView.findViewById(R.id.classlogo);
            classtitle = (PercentTextView) itemView.findViewById(R.id.title);
            content = (PercentTextView) itemView.findViewById(R.id.num);
            money = (PercentTextView) itemView.findViewById(R.id.redsendname);
            count = (PercentTextView) itemView.findViewById(R.id.count);
            cancelCollection = (PercentTextView) itemView.findViewById(R.id.cancelCollection);

        }
    }

    /**
     * Placeholder holder for the empty layout, binding the emptylogo and emptyname ids.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.emptylogo);
            name = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * Callback for the cancel-collection button, given the row position at bind time.
     */
    public interface ColletionListener {
        void cancle(int position);
    }


}
