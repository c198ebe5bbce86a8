/*
 * Renders the options of a question as tappable rows. While an option is closed, it shows only its
 * label with a blue or gray outline, depending on isSelector. Once isOpen is true, the row also
 * shows a result bar and a "N人" count. The bar's maximum is the total in num and its progress is
 * the option's own nums. Colors come from is_check first, then isSelector. Every row tap passes
 * its position to the base adapter's onItemClickListener.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.AnswerBean;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 答案父控件
 */

public class AnsweritemAdapter extends BaseRecyclerViewAdapter<AnswerBean> {
    public AnsweritemAdapter(List<AnswerBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_answer;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new AnswerViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        // The value is not used to pick a layout or holder; bindViewholder tests the holder's
        // class instead.
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AnswerViewHolder) {
            final AnswerBean bean = list.get(position);
            ((AnswerViewHolder) holder).answer.setText(bean.getOption_name()+"  "+bean.getOption_title());
                // Holders are recycled, so each branch sets the visibility, background and text
                // colors itself rather than relying on the row's previous state.
                if (bean.isOpen()) {
                    ((AnswerViewHolder) holder).bg.setBackgroundColor(context.getResources().getColor(R.color.withe));
                    ((AnswerViewHolder) holder).progress.setVisibility(View.VISIBLE);
                    ((AnswerViewHolder) holder).num.setVisibility(View.VISIBLE);
                    // num and nums are parsed with Integer.parseInt, which throws on null or
                    // non-numeric text. A zero total gives max 100 with progress 100, so the bar
                    // is drawn full. For num "40" and nums "10", the max is 40 and the progress
                    // 10, so a quarter of the bar is filled and the label reads "10人".
                    if(Integer.parseInt(bean.getNum())==0){
                        ((AnswerViewHolder) holder).progress.setMax(100);
                        ((AnswerViewHolder) holder).progress.setProgress(100);
                    }else {
                        ((AnswerViewHolder) holder).progress.setMax(Integer.parseInt(bean.getNum()));//进度条长度
                        // A zero count with a non-zero maximum sets progress to zero, so
                        // the bar is drawn empty.
                        if (Integer.parseInt(bean.getNums())==0) {
                            ((AnswerViewHolder) holder).progress.setProgress(0);
                        }else {
                            ((AnswerViewHolder) holder).progress.setProgress(Integer.parseInt(bean.getNums()));
                        }
                    }
                    ((AnswerViewHolder) holder).num.setText(bean.getNums() + "人");
                    // is_check "1" takes priority over the local selection, giving the blue bar.
                    // "1".equals also handles a null is_check, which falls through to the
                    // selection check.
                    if("1".equals(list.get(position).getIs_check())){
                        ((AnswerViewHolder) holder).progress.setProgressColor(context.getResources().getColor(R.color.blue));
                        ((AnswerViewHolder) holder).progress.setBgColor(context.getResources().getColor(R.color.prograssbg));
                        ((AnswerViewHolder) holder).answer.setTextColor(context.getResources().getColor(R.color.withe));
                        ((AnswerViewHolder) holder).num.setTextColor(context.getResources().getColor(R.color.withe));
                    }else {
                        // A locally selected but unchecked option gets the yellow bar. All other
                        // options get a gray bar on white with gray text.
                        if(bean.isSelector()){
                            ((AnswerViewHolder) holder).progress.setProgressColor(context.getResources().getColor(R.color.prograssyellow));
                            ((AnswerViewHolder) holder).progress.setBgColor(context.getResources().getColor(R.color.prograssbgyellow));
                            ((AnswerViewHolder) holder).answer.setTextColor(context.getResources().getColor(R.color.withe));
                            ((AnswerViewHolder) holder).num.setTextColor(context.getResources().getColor(R.color.withe));
                        }else {
                            ((AnswerViewHolder) holder).progress.setProgressColor(context.getResources().getColor(R.color.color_236));
                            ((AnswerViewHolder) holder).progress.setBgColor(context.getResources().getColor(R.color.withe));
                            ((AnswerViewHolder) holder).answer.setTextColor(context.getResources().getColor(R.color.color_179));
                            ((AnswerViewHolder) holder).num.setTextColor(context.getResources().getColor(R.color.color_179));
                        }
                    }
                } else {
                    ((AnswerViewHolder) holder).progress.setVisibility(View.GONE);
                    ((AnswerViewHolder) holder).num.setVisibility(View.GONE);
                    // In the closed state the background is a drawable resource, whereas the open
                    // state sets a plain color, so both branches always replace it.
                    if(bean.isSelector()){
                        ((AnswerViewHolder) holder).bg.setBackgroundResource(R.drawable.retangle_withe_blue60);
                        ((AnswerViewHolder) holder).answer.setTextColor(context.getResources().getColor(R.color.blue));
                    }else{
                        ((AnswerViewHolder) holder).bg.setBackgroundResource(R.drawable.retangle_whithegray_60);
                        ((AnswerViewHolder) holder).answer.setTextColor(context.getResources().getColor(R.color.textcolor));
                    }
                }
            ((AnswerViewHolder) holder).bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind-time position is passed on, so the listener has to look the bean up
                    // in the same list.
                    if(onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        ZzHorizontalProgressBar progress;
        RelativeLayout bg;
        TextView num, answer;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            progress = (ZzHorizontalProgressBar) itemView.findViewById(R.id.progress);
            bg = (RelativeLayout) itemView.findViewById(R.id.bg);
            num = (TextView) itemView.findViewById(R.id.num);
            answer = (TextView) itemView.findViewById(R.id.answer);
        }
    }
}
