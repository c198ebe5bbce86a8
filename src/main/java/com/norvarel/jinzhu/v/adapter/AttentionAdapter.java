/*
 * Lists followed users from FansInfo items. An item whose isEmpty is true becomes an empty-state
 * row with its own layout and holder. Every other item shows the avatar, the nickname, a label
 * chosen by user_type and a follow button whose look depends on is_follow. Follow-button taps go
 * to colletionListener.cancle. Avatar taps go to the base adapter's onItemClickListener. Both
 * receive the bind-time position.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.FansInfo;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 已关注界面
 */

public class AttentionAdapter extends BaseRecyclerViewAdapter<FansInfo> {
    /**
     * Reuses ColletionAdapter's listener interface. It stays null until setColletionListener is
     * called, and follow-button taps are ignored until then.
     */
    ColletionAdapter.ColletionListener colletionListener;

    public void setColletionListener(ColletionAdapter.ColletionListener colletionListener) {
        this.colletionListener = colletionListener;
    }

    public AttentionAdapter(List<FansInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        // The layout and holder choices both branch on the same EMTYP value that getItemType
        // returns, so the three methods have to stay in agreement.
        if(viewType==EMTYP){
            return R.layout.empty;
        }else {
            return R.layout.adapter_fans;
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if(viewType==EMTYP){
            return new EmptyViewHolder(view);
        }else {
            return new AttentionViewHolder(view);
        }

    }

    @Override
    public int getItemType(int pos) {
        // The empty state depends on a flagged item being in the list, not on the list's size; an
        // empty list produces no rows at all.
        if (list.get(pos).isEmpty()) {
            return EMTYP;
        }
        return NORMAL;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            LogUtil.e("sssssssss","sssssssss");
            ((EmptyViewHolder) holder).imageView.setBackgroundResource(R.drawable.empty_people);
            ((EmptyViewHolder) holder).name.setText("尚未关注任何人~");
        }
        if (holder instanceof AttentionViewHolder) {
            LogUtil.e("sssssssss","sssssssssw");
            Glide.with(context).load(list.get(position).getAvatar()).into(((AttentionViewHolder) holder).head);
            ((AttentionViewHolder) holder).username.setText(list.get(position).getNickname());
            LogUtil.e("mmmmmm",""+Integer.parseInt(list.get(position).getUser_type()));
            // user_type is parsed as an int, which throws on null or non-numeric text. 0 hides the
            // label, 1 shows the teacher label and 2 shows the enterprise label. Any other value
            // matches no case and leaves the label as it is.
            switch (Integer.parseInt(list.get(position).getUser_type())){
                case 0:
                    ((AttentionViewHolder) holder).lable.setVisibility(View.GONE);
                    break;
                case 1:
                    //老师
                    ((AttentionViewHolder) holder).lable.setVisibility(View.VISIBLE);
                    ((AttentionViewHolder) holder).lable.setBackgroundResource(R.drawable.teacherlable);
                    break;
                case 2 :
                    //企业
                    ((AttentionViewHolder) holder).lable.setVisibility(View.VISIBLE);
                    ((AttentionViewHolder) holder).lable.setBackgroundResource(R.drawable.enterpriselable);
                    break;
            }
            // "1" shows a gray "已关注" button; any other value, including null, shows a blue "关注"
            // button.
            if("1".equals(list.get(position).getIs_follow())){
                ((AttentionViewHolder) holder).cancle.setBackgroundResource(R.drawable.retangle_gray_230);
                ((AttentionViewHolder) holder).cancle.setText("已关注");
            }else{
                ((AttentionViewHolder) holder).cancle.setBackgroundResource(R.drawable.retangle_blue);
                ((AttentionViewHolder) holder).cancle.setText("关注");
            }
            ((AttentionViewHolder) holder).cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(colletionListener!=null){
                        // The same callback fires in both follow states, so the receiver has to
                        // read is_follow to decide what to do.
                        colletionListener.cancle(position);
                    }
                }
            });
            ((AttentionViewHolder) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
            }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        PercentTextView name;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.emptylogo);
            name = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        ImageView lable;
        CircleImageView head;
        PercentTextView username, content, cancle;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            lable = (ImageView) itemView.findViewById(R.id.lable);
            head = (CircleImageView) itemView.findViewById(R.id.headll);
            username = (PercentTextView) itemView.findViewById(R.id.username);
            content = (PercentTextView) itemView.findViewById(R.id.num);
            cancle = (PercentTextView) itemView.findViewById(R.id.cancel);

        }

    }
}
