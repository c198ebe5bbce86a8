/*
 * Shows one mixed list of ClassAndTeacherInfo as course rows, teacher rows and placeholder rows.
 * The base adapter first asks getItemType for each position. It then calls getLayoutID and
 * getHolder with that type, and finally bindViewholder, so the type checks in all three must
 * agree. NORMAL maps to the course layout and ClassViewHolder, EMTYP to the empty layout and
 * EmptyViewHolder, and 2 to the teacher layout and TeacherViewHolder. Row taps go to the inherited
 * onItemClickListener with the bound position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClassAndTeacherAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {
    public ClassAndTeacherAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        LogUtil.e("classandteacher","viewTpe"+viewType) ;
        // Any type other than NORMAL, EMTYP or 2 falls through to layout id 0.
        if (viewType==NORMAL)
        return R.layout.adapter_classlist;
        if (viewType==EMTYP){
            return R.layout.empty;
        }else if (viewType==2){

           return R.layout.adapter_teacher;

        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        // Any type outside the three handled ones gets a null holder, matching the 0 layout id
        // from getLayoutID.
        if (viewType==NORMAL)
        return new ClassViewHolder(view);
        if (viewType==EMTYP){
         return new EmptyViewHolder(view);
        }
        if (viewType==2){
            LogUtil.e("aaaaaa",viewType+"bbn");
            return new TeacherViewHolder(view);
        }
        LogUtil.e("aaaaaa",viewType+"holder");
        return null;
    }

    @Override
    public int getItemType(int pos) {
        // Empty entries take priority over every other field. For the rest, a class type of "1"
        // gives teacher type 2, and a non-empty type other than 1, 2, 3 or 4 gives 0. An empty
        // type, or 2, 3 or 4, gives NORMAL; for example "3" yields NORMAL while "5" yields 0.
        if (list.get(pos).isEmpty()){
            return EMTYP;
        }else {
            if (!TextUtils.isEmpty(list.get(pos).getClasstype())&&!"4".equals(list.get(pos).getClasstype())&&!"2".equals(list.get(pos).getClasstype())&&!"3".equals(list.get(pos).getClasstype()))
            {LogUtil.e("classandteacher",list.get(pos).getClasstype()) ;
            if ("1".equals(list.get(pos).getClasstype())) {
                return 2;
            }
            return 0;
        }}
        return NORMAL;
    }


    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {

        final ClassAndTeacherInfo info = list.get(position);
        // Course rows: both branches fill the same texts and thumbnail and differ only in the
        // money view, which is shown when video_type is "2" and hidden otherwise.
        if (holder instanceof ClassViewHolder){
            ClassViewHolder holder1 = (ClassViewHolder) holder;
            if("2".equals(info.getVideo_type())){
                holder1.classtitle.setText(info.getTitle());
                holder1.content.setTextColor(context.getResources().getColor(R.color.color_136));
                holder1.content.setText(info.getTeacher_name());
                // Price and the configured currency name are joined with no separator, so price
                // "9.9" is followed directly by CommonConfig.moneyname.
                String s=info.getPrice()+ CommonConfig.moneyname;
                holder1.count.setText(s);
                holder1.score.setText(info.getStudy_number() + "人学过");
                holder1.content.setText(info.getTeacher_name());
                Glide.with(context).load(info.getThumb()).into(holder1.logo);
                holder1.money.setVisibility(View.VISIBLE);
            }else{
                holder1.classtitle.setText(info.getTitle());
                holder1.content.setTextColor(context.getResources().getColor(R.color.color_136));
                holder1.content.setText(info.getTeacher_name());
                String s=info.getPrice()+ CommonConfig.moneyname;
                holder1.count.setText(s);
                holder1.score.setText(info.getStudy_number() + "人学过");
                holder1.content.setText(info.getTeacher_name());
                holder1.money.setVisibility(View.GONE);
                Glide.with(context).load(info.getThumb()).into(holder1.logo);
            }

            // The listener captures the position at bind time, so a tap reports that index until
            // the row is bound again.
            holder1.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }

        if (holder instanceof TeacherViewHolder){
            final TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
            viewHolder.username.setText(info.getNickname());
            viewHolder.content.setText(info.getCharacteristic());
            // "共发布" is three characters, so the colour span from index 3 for the count's length
            // covers just the number. For a count of "12" the text is 共发布12个课程 and characters 3 to
            // 5 are coloured.
            String s1="共发布"+info.getCourse_count()+"个课程";
            viewHolder.classcount.setText(StringSettingUtils.getInstance().setString(s1).setStringColor(context,3,3+info.getCourse_count().length(),R.color.textcolor).builder());
            Glide.with(context).load(info.getUser_avatar()).into(viewHolder.userhead);
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
            LogUtil.e("aaaaaa",position+"  aall");
            // The label is made visible first so that a recycled row whose label was hidden can
            // show it again.
            viewHolder.label.setVisibility(View.VISIBLE);
            // A user_type of 1 shows the teacher label, 2 the enterprise label, and any other
            // number hides it; a non-numeric user_type makes parseInt throw NumberFormatException.
            switch (Integer.parseInt(info.getUser_type())) {
                case 1:
                    viewHolder.label.setBackgroundResource(R.drawable.teacherlable);
                    break;
                case 2:
                    viewHolder.label.setBackgroundResource(R.drawable.enterpriselable);
                    break;
                default:
                    viewHolder.label.setVisibility(View.GONE);
                    break;
            }
        }


        if (holder instanceof EmptyViewHolder){
          // isIsclass picks the placeholder: class entries show the no-courses text and image,
          // other entries show empty text with the people image.
          if (list.get(position).isIsclass()) {
              ((EmptyViewHolder) holder).emptyname.setText("暂无课程~");
              ((EmptyViewHolder) holder).emptylogo.setBackgroundResource(R.drawable.empty_class);
          }else {
              ((EmptyViewHolder) holder).emptyname.setText("");
              ((EmptyViewHolder) holder).emptylogo.setBackgroundResource(R.drawable.empty_people);
          }

        }

    }

    /**
     * Holds the views of one course row, looked up once per inflated view.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder{
        ImageView logo;
        TextView classtitle;
        TextView content;
        TextView money;
        TextView score;
        TextView count;
        ConstraintLayout bg;
        public ClassViewHolder(View itemView) {
            super(itemView);
            bg=(ConstraintLayout)itemView.findViewById(R.id.bg);
            logo=(ImageView)itemView.findViewById(R.id.classlogo);
            classtitle=(TextView) itemView.findViewById(R.id.title);
            content=(TextView) itemView.findViewById(R.id.num);
            money=(TextView) itemView.findViewById(R.id.redsendname);
            score=(TextView) itemView.findViewById(R.id.score);
            count=(TextView) itemView.findViewById(R.id.count);
        }
    }


    /**
     * Holds the views of one teacher row; content uses the num id, the same id course rows use for
     * the teacher name.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder{
        ImageView label;
        CircleImageView userhead;
        TextView username;
        TextView content;
        TextView classcount;
        ConstraintLayout bg;
        public TeacherViewHolder(View itemView) {
            super(itemView);
            label=(ImageView)itemView.findViewById(R.id.label);
            userhead=(CircleImageView) itemView.findViewById(R.id.userhead);
            username=(TextView) itemView.findViewById(R.id.username);
            content=(TextView)itemView.findViewById(R.id.num);
            classcount=(TextView) itemView.findViewById(R.id.classcount);
            bg=(ConstraintLayout)itemView.findViewById(R.id.bg);
        }
    }

}
