/*
 * Shows cached course videos through BaseQuickAdapter, with an optional selection mode that adds a
 * check box to each row. convert fills the title, labels, duration, size and thumbnail for each
 * VideoItemStatus, and setEdit switches the mode and rebinds the rows. In selection mode, a row
 * tap flips the stored check flag through VideoStatusDao and shows the new state on the check box.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;

import java.util.List;

public class CourseCacheDetailsAdapter extends BaseQuickAdapter<VideoItemStatus, BaseViewHolder> {
    private Context context;
    /**
     * Reassigned on each selection-mode tap to the check box of the tapped row.
     */
    public CheckBox cB;
    private boolean isSelect;


    public CourseCacheDetailsAdapter(@Nullable List<VideoItemStatus> data, Context context, boolean isSelect) {
        super(R.layout.item_course_cache_details, data);
        this.context = context;
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemStatus item) {

        // setGone with true shows the check box and restores the item's saved check state; false
        // hides the box.
        if (isSelect) {
            helper.setGone(R.id.checkBox, true);
            helper.setChecked(R.id.checkBox, item.getIsChecked());
        } else {
            helper.setGone(R.id.checkBox, false);
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_cache_nub, item.get_self_tiele())
                .setText(R.id.tv_cache_time, item.getVideo_time())
                .setText(R.id.tv_total_nub, item.getFileSize());
        ImageView Iv = (ImageView) helper.getView(R.id.iv_browse);
        Glide.with(context).load(item.getSmallImg()).into(Iv);

        helper.addOnClickListener(R.id.cache_course_linear);
        // The listener reads isSelect when tapped, not when bound, so taps outside selection mode
        // do nothing.
        helper.setOnClickListener(R.id.cache_course_linear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect) {
                    cB = (CheckBox) helper.getView(R.id.checkBox);
                    // The new state is the opposite of what the box shows. It is stored on the
                    // record looked up by the item's URL and written back through insertVid before
                    // the box is updated.
                    VideoItemStatus vIs = VideoStatusDao.queryVid_url(item.getUrl());
                    boolean isCheck = !cB.isChecked();
                    vIs.setIsChecked(isCheck);
                    VideoStatusDao.insertVid(vIs);

                    helper.setChecked(R.id.checkBox, isCheck);
                }
            }
        });
    }

    /**
     * notifyDataSetChanged makes convert run again, so the check boxes appear or vanish on the
     * rows.
     */
    public void setEdit(boolean edit) {
        isSelect = edit;
        notifyDataSetChanged();
    }


}
