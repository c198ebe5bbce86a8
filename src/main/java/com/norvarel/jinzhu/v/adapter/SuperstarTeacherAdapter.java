/*
 * Shows a list of teachers, each row with avatar, nickname, intro, course and fan counts and a
 * follow label, and shows a placeholder row for any entry whose isEmpty() is true. getItemType
 * marks such entries EMTYP, and getLayoutID and getHolder use that type to pick the empty layout
 * and EmptyViewHolder instead of the teacher row. Taps on the row go to the base adapter's
 * onItemClickListener, while taps on the follow label go to the separate onClickListener set here,
 * so callers can handle the two actions differently.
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
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SuperstarTeacherAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {
    /**
     * Looks up the teacher row's views once, when the holder is created, so binding only sets
     * text, images and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView tv_name,tv_fansandclass,tv_desc,tv_guanzhu;
        RelativeLayout ll_bg;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_head=itemView.findViewById(R.id.iv_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_fansandclass=itemView.findViewById(R.id.tv_fansandclass);
            tv_desc=itemView.findViewById(R.id.tv_desc);
            tv_guanzhu=itemView.findViewById(R.id.tv_guanzhu);
            ll_bg=itemView.findViewById(R.id.ll_bg);
        }
    }
    /**
     * Holder for the placeholder row; only the image and the label are looked up, from the shared
     * empty layout.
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
    /**
     * Callback for the follow label, given the position of the tapped row.
     */
    public interface  OnClickListener{
        void onClick(int pos);
    }
    /**
     * Null until setOnClickListener is called; taps on the follow label do nothing until then.
     */
    OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    public SuperstarTeacherAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        if (viewType==EMTYP){
            return R.layout.empty;
        }
        return R.layout.adapter_superstarteacher;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        if (viewType==EMTYP){
            return new EmptyViewHolder(view);
        }
        return new MyViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // An entry flagged empty becomes the placeholder type; any other entry, whatever its
        // fields hold, is drawn as a teacher row.
        if (list.get(pos).isEmpty()){
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows get a fixed image and a blank label; the NORMAL branch below is skipped
        // for them because getItemType reports EMTYP.
        if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).imageView.setBackgroundResource(R.drawable.booknull);
            ((EmptyViewHolder)holder).name.setText("");
        }
        // The counts are joined into one label, for example course_count 3 and fans 120 give "3个课程
        // |  120粉丝".
        if (getItemType(position)==NORMAL){
            ((MyViewHolder)holder).tv_desc.setText(list.get(position).getIntro());
            Glide.with(context).load(list.get(position).getAvatar()).into(((MyViewHolder) holder).iv_head);
            ((MyViewHolder) holder).tv_name.setText(list.get(position).getNickname());
            ((MyViewHolder) holder).tv_fansandclass.setText(list.get(position).getCourse_count() + "个课程  |  " + list.get(position).getFans()+"粉丝");
            // Only the exact string "1" shows the followed label "已关注"; any other value shows the
            // "+ 关注" prompt.
            if (list.get(position).getIs_follow().equals("1")){
                ((MyViewHolder)holder).tv_guanzhu.setText("已关注");
            }else {
                ((MyViewHolder)holder).tv_guanzhu.setText("+ 关注");
            }
            ((MyViewHolder)holder).ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners report the position this row was bound with.
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
            ((MyViewHolder)holder).tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follow taps go to this adapter's own listener rather than
                    // onItemClickListener, so a tap on the label does not also trigger the row
                    // callback.
                    if (onClickListener!=null){
                        onClickListener.onClick(position);
                    }
                }
            });
        }
    }
}
