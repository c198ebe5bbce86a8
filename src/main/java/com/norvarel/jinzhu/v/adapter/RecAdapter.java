/*
 * Lists BookCollection entries as book tiles with a title, a cover and a finished badge, and adds
 * a multi-select mode driven by showCheckBox. Selected positions live in mCheckStates: checking a
 * box stores its position, unchecking removes it, and binding any row while the mode is off clears
 * the whole array. Row taps and long presses go to the onItemClickListener, and taps on the
 * ll_item area go to the separately set onClickLostener. setShowCheckBox only stores the flag, so
 * visible rows show or hide their boxes only when they are bound again.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RecAdapter extends RecyclerView.Adapter<RecAdapter.MyViewHolder>{
    /**
     * The constructor replaces this with the list it is given, so the adapter reads the caller's
     * list directly.
     */
    private List<BookCollection> list = new ArrayList<>();
    private Context context;
    private boolean showCheckBox;
    private onItemClickListener onItemClickListener;
    private onClickLostener onClickLostener;
    /**
     * Maps an adapter position to true for each checked row; an unchecked position is absent
     * rather than stored as false.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public RecAdapter(Context context, List<BookCollection> list) {
        this.context = context;
        this.list = list;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public RecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_mybook, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecAdapter.MyViewHolder holder, final int position) {
        /*给每个CheckBox设置一个TAG，方便后面通过getTag()获取当前项的位置*/
        holder.mCbItem.setTag(position);
        /**
         * 根据showCheckBox，设置CheckBox的显示和选中状态
         */
        if (showCheckBox) {
            // On a recycled holder, setChecked can fire the check listener from an earlier bind.
            // That listener reads the tag that was just updated, so it writes to this row's
            // position.
            holder.mCbItem.setVisibility(View.VISIBLE);
            //判断当前项是否被选中
            holder.mCbItem.setChecked(mCheckStates.get(position, false));
        } else {
            // Turning the mode off unchecks the box and erases every stored selection, so no
            // selection outlasts leaving multi-select.
            holder.mCbItem.setVisibility(View.GONE);
            //手动设置为未选中
            holder.mCbItem.setChecked(false);
            //清空所有CheckBox选中状态
            mCheckStates.clear();
        }

        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果当前处于显示CheckBox状态
                if (showCheckBox) {
                    // Toggling the box runs the check listener at once, so mCheckStates is updated
                    // before the item listener hears of the tap. Both branches call
                    // onItemClickListener without a null check, so it must be set before any row
                    // is tapped.
                    holder.mCbItem.setChecked(!holder.mCbItem.isChecked());
                    //点击多选框也要回调点击事件
                    onItemClickListener.onClick(view, position);
                } else onItemClickListener.onClick(view, position);
            }
        });
        // The returned value tells the view whether the long press was consumed.
        holder.mRlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //长按只回调事件
                return onItemClickListener.onLongClick(view,position);
            }
        });
        // The position is read from the tag rather than from the captured position, so it follows
        // the latest bind of a recycled holder.
        holder.mCbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //得到每个checkbox所属项的tag(也就是我们设置的position)
                int pos = (int) compoundButton.getTag();
                //如果这个checkbox是选中的
                if (b) {
                         /*
                          mCheckStates是一个SparseBooleanArray，
                          它里面存放的是key:checkbox的位置  value:boolean*/

                    mCheckStates.put(pos, true);
                }
                else /*取消选中时移除该项的状态*/ {
                    mCheckStates.delete(pos);
                }
            }
        });


        // Unlike the item listener, this one is null-checked, so the ll_item area can be left
        // without a handler.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickLostener!=null){
                    onClickLostener.onClosk(position);
                }
            }
        });

        holder.tv_title.setText(list.get(position).getBook_name());
        Glide.with(context).load(list.get(position).getThumb()).into(holder.mImgvItem);
        // getIs_end must not be null here; only "1" shows the finished badge, and any other value
        // hides it.
        if (list.get(position).getIs_end().equals("1")){
            holder.imagefinish.setVisibility(View.VISIBLE);
        }else {
            holder.imagefinish.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlItem;
        private ImageView mImgvItem;
        private CheckBox mCbItem;
       TextView tv_title;
       LinearLayout ll_item;
       RoundImageView imagefinish;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl);
            mImgvItem = (ImageView) itemView.findViewById(R.id.image);
            mCbItem = (CheckBox) itemView.findViewById(R.id.cb_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            imagefinish = (RoundImageView) itemView.findViewById(R.id.imagefinish);
        }
    }
    public interface onItemClickListener{
        void onClick(View view,int position);
        boolean onLongClick(View view, int position);
    }
    public void setOnItemClickListener(onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface onClickLostener{
        void onClosk(int position);
    }
    public void setonClickLostener(onClickLostener onClickLostener){
        this.onClickLostener = onClickLostener;
    }
    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        PercentTextView name;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.emptylogo);
            name = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

}
