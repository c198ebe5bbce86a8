/*
 * Binds QuestionBean items to adapter_question rows that show a 1-based number, the question text,
 * a selection mark and a sent label. Rows already sent ignore taps, while others pass their
 * position to the inherited onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.QuestionBean;

import java.util.List;

public class QuestionbankAdapter extends BaseRecyclerViewAdapter<QuestionBean> {

    public QuestionbankAdapter(List<QuestionBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_question;
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new QuestionBankHolder(view);
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof QuestionBankHolder) {

            // The bean is final so the click listener can read its sent flag; the shown number is
            // position plus one, so row 0 reads 1.
            final QuestionBean bean = list.get(position);

            ((QuestionBankHolder) holder).num.setText(""+(position+1));
            // title wins when non-empty; a null or empty title falls back to question_title.
            if (!TextUtils.isEmpty(bean.getTitle())){
                ((QuestionBankHolder) holder).content.setText(bean.getTitle());
            }else{
                ((QuestionBankHolder) holder).content.setText(bean.getQuestion_title());
            }

            // getIsBoolean drives the selector mark and isSend the sent label; each branch sets
            // visibility both ways so recycled rows are reset.
            if (bean.getIsBoolean()){
                ((QuestionBankHolder) holder).selector.setVisibility(View.VISIBLE);
            }else{
                ((QuestionBankHolder) holder).selector.setVisibility(View.GONE);
            }

            if (bean.isSend()){
                ((QuestionBankHolder) holder).sendlable.setVisibility(View.VISIBLE);
            }else{
                ((QuestionBankHolder) holder).sendlable.setVisibility(View.GONE);
            }
            ((QuestionBankHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sent questions can't be chosen again: the tap returns before the listener is
                    // consulted, and a null listener also drops it.
                    if (bean.isSend()){
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }

    }

    public class QuestionBankHolder extends RecyclerView.ViewHolder {

        TextView    num ,
                    content;

        ImageView selector;

        LinearLayout sendlable,bg;


        /**
         * Views are found by id once per holder and reused as rows are recycled.
         */
        public QuestionBankHolder(View itemView) {
            super(itemView);

            sendlable = itemView.findViewById(R.id.sendlable);
            bg = itemView.findViewById(R.id.bg);
            content = itemView.findViewById(R.id.content);
            num = itemView.findViewById(R.id.num);
            selector = itemView.findViewById(R.id.selector);


        }
    }
}
