/*
 * Drives a two-level course directory list in which group rows show a chapter title and sub rows
 * each show one Sectioninfo with a status label and an icon. setData swaps in the group/section
 * tree and hands it to the base adapter through notifyNewData. The bind and click callbacks then
 * index into that same dts list by group index and sub index. The isbuy flag, set from outside, is
 * read at both bind time and click time to choose between trial labels, toasts and opening a
 * player. Clicks on live sections go to LivePlayerActivity, and clicks on recorded or replay
 * sections go to MediaPlayerActivity, each with an "id" extra.
 */
package com.norvarel.jinzhu.v.adapter.expandrecyleview;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.MediaPlayerActivity;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends SecondaryListAdapter<RecyclerAdapter.GroupItemViewHolder, RecyclerAdapter.SubItemViewHolder> {

    /**
     * Group/section tree read by every bind and click callback; each group holds a title string
     * and its Sectioninfo rows.
     */
    private List<SecondaryListAdapter.DataTree<String, Sectioninfo>> dts = new ArrayList();
    private Context context;
    /**
     * Notified only when a live section of an unbought course is clicked, and it receives the
     * index within the group, not the group index.
     */
    OnItemClickListener onItemClickListener;

    private String id;
    /**
     * Whether the course is bought. Rows already bound keep the labels chosen from the old value
     * until they are rebound, so set it before binding.
     */
    private boolean isbuy;



    public void setId(String id) {
        this.id = id;
    }


    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the tree by reference and lets the base adapter recompute its rows. The raw list is
     * expected to hold DataTree<String, Sectioninfo> elements, because the bind and click code
     * reads them as such.
     */
    public void setData(List datas) {
        this.dts = datas;
        notifyNewData(dts);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter, parent, false);
        return new GroupItemViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_directory, parent, false);
        return new SubItemViewHolder(v);
    }

    /**
     * The group title comes from the DataTree group item, and the arrow is turned 90 degrees on
     * every bind whatever the expansion state.
     */
    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex) {
        ((GroupItemViewHolder) holder).tvGroup.setText(dts.get(groupItemIndex).getGroupItem());
        ((GroupItemViewHolder) holder).right.setRotation(90);
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex) {
        Sectioninfo directoryInfo = dts.get(groupItemIndex).getSubItems().get(subItemIndex);
        SubItemViewHolder subItemViewHolder = ((SubItemViewHolder) holder);
        subItemViewHolder.section.setText(directoryInfo.get_self_name());

        subItemViewHolder.classname.setText(directoryInfo.getName());
        // A live_status of "1" takes precedence over video_type: the row shows the white-on-blue
        // "live now" label and a gray arrow.
        if ("1".equals(directoryInfo.getLive_status())) {
            subItemViewHolder.state.setVisibility(View.VISIBLE);
            subItemViewHolder.state.setText("直播中");
            subItemViewHolder.state.setTextColor(context.getResources().getColor(R.color.withe));
            subItemViewHolder.state.setBackgroundResource(R.drawable.retangle_blue);
            subItemViewHolder.logo.setVisibility(View.VISIBLE);
            subItemViewHolder.logo.setBackgroundResource(R.drawable.right_gray_arrow);
        } else {
            // A video_type of "1" hides the label and shows a lock icon.
            if ("1".equals(directoryInfo.getVideo_type())) {
                subItemViewHolder.state.setVisibility(View.INVISIBLE);
                subItemViewHolder.logo.setVisibility(View.VISIBLE);
                subItemViewHolder.logo.setBackgroundResource(R.drawable.lock);
            }
            if ("2".equals(directoryInfo.getVideo_type())) {
                subItemViewHolder.state.setVisibility(View.INVISIBLE);
                subItemViewHolder.logo.setVisibility(View.INVISIBLE);
                // free_time must parse as an integer or parseInt throws. For example, free_time
                // "60" with isbuy false shows the light-blue "trial" label, while "0" or a bought
                // course leaves the row with neither label nor icon.
                if (Integer.parseInt(directoryInfo.getFree_time())>0&&!isbuy) {
                    subItemViewHolder.state.setVisibility(View.VISIBLE);
                    subItemViewHolder.state.setText("试看");
                    subItemViewHolder.state.setTextColor(context.getResources().getColor(R.color.blue));
                    subItemViewHolder.state.setBackgroundResource(R.drawable.retangle_blue_qian);
                }
            }
            // A video_type of "3" is labelled "replay"; when the trial rule applies, only the text
            // changes to "trial" and the light-blue style stays.
            if ("3".equals(directoryInfo.getVideo_type())) {
                subItemViewHolder.state.setVisibility(View.VISIBLE);
                subItemViewHolder.state.setText("回放");
                subItemViewHolder.state.setTextColor(context.getResources().getColor(R.color.blue));
                subItemViewHolder.state.setBackgroundResource(R.drawable.retangle_blue_qian);
                subItemViewHolder.logo.setVisibility(View.INVISIBLE);
                if (Integer.parseInt(directoryInfo.getFree_time())>0&&!isbuy) {
                    subItemViewHolder.state.setText("试看");
                }
            }
        }
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int groupItemIndex) {

    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupItemIndex, int subItemIndex) {
        LogUtil.e("aaaaaaaa", "********************" + isbuy);
        // For a live section, an unbought course only gets a "join the course first" toast and a
        // listener call. A bought course opens LivePlayerActivity with the section's teacher_id as
        // the "id" extra.
        if ("1".equals(dts.get(groupItemIndex).getSubItems().get(subItemIndex).getLive_status())) {
            if (!isbuy) {
                LogUtil.toast(context, "您还没有参加课程，请先参加课程！");
                if(onItemClickListener != null){
                    onItemClickListener.onClick(subItemIndex);
                }
                return;
            }
            Intent intent = new Intent(context, LivePlayerActivity.class);
            intent.putExtra("id", dts.get(groupItemIndex).getSubItems().get(subItemIndex).getTeacher_id());

            context.startActivity(intent);
        } else {
            // For a section that is not live, a video_type of "1" only toasts that the live has
            // not started and opens nothing.
            if ("1".equals(dts.get(groupItemIndex).getSubItems().get(subItemIndex).getVideo_type())) {
                LogUtil.toast(context, "直播还未开启！");
            }
            if ("2".equals(dts.get(groupItemIndex).getSubItems().get(subItemIndex).getVideo_type())) {
                // A recorded section opens only when free_time is above zero or the course is
                // bought. For example, free_time "0" with isbuy false stops at the toast, while
                // "30" opens MediaPlayerActivity with the section's aid.
                if (Integer.parseInt(dts.get(groupItemIndex).getSubItems().get(subItemIndex).getFree_time())==0&&!isbuy) {
                    LogUtil.toast(context, "您还没有参加课程，请先参加课程！");
                    return;
                }
                Intent intent = new Intent(context, MediaPlayerActivity.class);
                intent.putExtra("id", dts.get(groupItemIndex).getSubItems().get(subItemIndex).getAid());
                context.startActivity(intent);
            }

            if ("3".equals(dts.get(groupItemIndex).getSubItems().get(subItemIndex).getVideo_type())) {
                // A replay section uses the same gate and the same "id" extra as video_type "2".
                if (Integer.parseInt(dts.get(groupItemIndex).getSubItems().get(subItemIndex).getFree_time())==0&&!isbuy) {
                    LogUtil.toast(context, "您还没有参加课程，请先参加课程！");
                    return;
                }
                Intent intent1 = new Intent(context, MediaPlayerActivity.class);
                intent1.putExtra("id", dts.get(groupItemIndex).getSubItems().get(subItemIndex).getAid());

                context.startActivity(intent1);
            }
        }
    }


    /**
     * Holds the chapter title view (id redsendname) and its arrow icon.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        PercentTextView tvGroup;
        ImageView right;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            tvGroup = itemView.findViewById(R.id.redsendname);
            right = itemView.findViewById(R.id.right);
        }
    }

    /**
     * Holds one section row's views; classname is bound to the view with id num.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout bg;
        PercentTextView section, classname, state;
        ImageView logo;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            section = itemView.findViewById(R.id.section);
            state = itemView.findViewById(R.id.state);
            classname = itemView.findViewById(R.id.num);
            logo = itemView.findViewById(R.id.logo);
        }
    }

}
