/*
 * Binds finished-course rows that show only a title. A tap on the studys label passes the row
 * position to the inherited item click listener, and the rest of the row takes no taps from this
 * adapter.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.StudyBean;

import java.util.List;

public class StudyCompleteAdapter extends BaseRecyclerViewAdapter<StudyBean> {
    public StudyCompleteAdapter(List<StudyBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_studycomplete;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new StudyCompleteViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips binding for any other holder type; getHolder only ever
        // creates this one.
        if (holder instanceof StudyCompleteViewHolder) {
            StudyBean bean = list.get(position);
            ((StudyCompleteViewHolder) holder).title.setText(bean.getTitle());
            ((StudyCompleteViewHolder) holder).studys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Holds the title label and the studys label, which is the row's only click target.
     */
    public class StudyCompleteViewHolder extends RecyclerView.ViewHolder {
        TextView title, studys;

        public StudyCompleteViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            studys = itemView.findViewById(R.id.studys);
        }
    }
}
