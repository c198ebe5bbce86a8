/*
 * Renders a list of teacher entries, each with a Glide-loaded avatar, a nickname, a like count and
 * a follow toggle. A tap on the row background passes the position to the inherited item click
 * listener. A tap on the follow label either opens LoginActivity or posts a follow request through
 * JsonDataConfig.attention. When that request succeeds, the label and the entry's is_follow flag
 * flip together, so a later rebind of the row shows the same state.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LoginActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolTeacherAdapter extends BaseRecyclerViewAdapter<ClassAndTeacherInfo> {
    public SchoolTeacherAdapter(List<ClassAndTeacherInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_schoolteacher;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new ShoolViewHolder(view);
    }

    /**
     * Every row reports type 0, and getLayoutID and getHolder ignore the view type, so all rows
     * share one layout and one holder class.
     */
    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        ClassAndTeacherInfo info = list.get(position);
        ShoolViewHolder viewHolder = (ShoolViewHolder) holder;
        Glide.with(context)
                .load(info.getAvatar())
                .into(viewHolder.head);
        ((ShoolViewHolder) holder).name.setText(info.getNickname());
        ((ShoolViewHolder) holder).fans.setText(info.getFans() + "人点赞");
        // Only the exact string "1" counts as followed; any other value, including null, shows the
        // follow prompt. Both branches set the text because holders are reused across rows.
        if ("1".equals(info.getIs_follow())) {
            ((ShoolViewHolder) holder).attention.setText("已关注");
        } else {
            ((ShoolViewHolder) holder).attention.setText("＋  关注");
        }
        ((ShoolViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        ((ShoolViewHolder) holder).attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When CommonConfig.isLogin returns true, the tap only starts LoginActivity and
                // sends no request.
                if (CommonConfig.isLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("UserToken", SaveInfo.getToken(context));
                    // The request carries the stored token and this entry's teacher id under the
                    // key anchor_id.
                    map.put("anchor_id", list.get(position).getTeacher_id());
                    JsonDataConfig.attention(context, map, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            // info is the same object as list.get(position) at bind time, so this
                            // check reads the flag that the branches below rewrite; e.g. "1"
                            // becomes "0" and the label returns to the follow prompt.
                            if ("1".equals(info.getIs_follow())) {
                                viewHolder.attention.setText("＋  关注");
                                list.get(position).setIs_follow("0");
                            } else {
                                viewHolder.attention.setText("已关注");
                                list.get(position).setIs_follow("1");
                            }
                        }

                        @Override
                        public void error(String e) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the views of one teacher row, looked up once when the holder is created.
     */
    public class ShoolViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView name, fans, attention;
        ConstraintLayout bg;

        public ShoolViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.redsendname);
            fans = itemView.findViewById(R.id.fans);
            attention = itemView.findViewById(R.id.attention);
            bg = itemView.findViewById(R.id.bg);
        }
    }
}
