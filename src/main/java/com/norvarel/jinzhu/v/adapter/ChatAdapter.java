/*
 * Renders chat entries into one PercentTextView per row and colours text by the entry's type
 * string. Type "1" shows "nickname: content" with only the nickname part coloured, and it is the
 * only clickable type. Types "2" to "5" show the title, coloured over its full length with a
 * per-type colour. Any other type sets no text.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;


public class ChatAdapter extends BaseRecyclerViewAdapter<ChatBean> {
    public ChatAdapter(
            List<ChatBean> list,
            Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int type) {
        return R.layout.adapter_chat;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(
            View itemView,
            int type) {
        return new ChatViewHolder(itemView);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewholder(
            RecyclerView.ViewHolder holder,
            final int position) {
        if (holder instanceof ChatViewHolder) {
            ChatBean chatBean = list.get(position);
            ((ChatViewHolder) holder).content.setOnClickListener(null);
            if ("1".equals(chatBean.getType())) {
                // For nickname "Amy" and content "hi" the text is "Amy: hi", and the colour spans
                // 0 to 5, the length of "Amy: " including the separator.
                String name = chatBean.getNicename() + ": ";
                String content = chatBean.getContent();
                ((ChatViewHolder) holder).content.setText(
                        StringSettingUtils.getInstance().setString(name + content).setStringColor(
                                context,
                                0,
                                name.length(),
                                R.color.room_name).builder());
                ((ChatViewHolder) holder).content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
            }

            // A null title throws NullPointerException at title.length(), and the same holds for
            // types "3" to "5".
            if ("2".equals(chatBean.getType())) {
                String title = chatBean.getTitle();
                ((ChatViewHolder) holder).content.setText(
                        StringSettingUtils.getInstance().setString(title).setStringColor(
                                context,
                                0,
                                title.length(),
                                R.color.room_gift).builder());
            }

            if ("3".equals(chatBean.getType())) {
                String title = chatBean.getTitle();
                LogUtil.e("aaaaa3",title);
                ((ChatViewHolder) holder).content.setText(
                        StringSettingUtils.getInstance().setString(title).setStringColor(
                                context,
                                0,
                                title.length(),
                                R.color.room_in).builder());
            }

            if ("4".equals(chatBean.getType())) {
                String title = chatBean.getTitle();
                ((ChatViewHolder) holder).content.setText(
                        StringSettingUtils.getInstance().setString(title).setStringColor(
                                context,
                                0,
                                title.length(),
                                R.color.room_like).builder());
            }

            if ("5".equals(chatBean.getType())) {
                String title = chatBean.getTitle();
                ((ChatViewHolder) holder).content.setText(
                        StringSettingUtils.getInstance().setString(title).setStringColor(
                                context,
                                0,
                                title.length(),
                                R.color.room_system).builder());
            }
        }
    }

    /**
     * Holds the single text view that every type writes into.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        PercentTextView content;

        public ChatViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.chatcontent);
        }
    }
}
