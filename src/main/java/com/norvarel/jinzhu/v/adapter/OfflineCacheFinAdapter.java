/*
 * Shows finished cached videos, one VideoFather per row, in the item_cache_fin layout through
 * BaseQuickAdapter. convert fills each row with the title, thumbnail and a cached-versus-total
 * count. In select mode a tap on the row flips that entry's checked flag, which is written back
 * through VideoFathDao so the choice outlives the row.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;

import java.util.List;

/**
 * 视频缓存视频列表中已完成页面的适配器
 */
public class OfflineCacheFinAdapter extends BaseQuickAdapter<VideoFather, BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction; it decides whether checkboxes show and whether row taps toggle them.
     */
    private boolean isSelect = false;
    public CheckBox cB;


    public OfflineCacheFinAdapter(@Nullable List<VideoFather> data, Context context, boolean isSelect) {
        super(R.layout.item_cache_fin, data);
        this.context = context;
        this.isSelect = isSelect;
        Aria.download(this).register();
        Log.e("VideoFather", data.toString());

    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoFather item) {
        if (isSelect) {
            helper.setGone(R.id.checkBox, true);
            helper.setChecked(R.id.checkBox, item.getIsChecked());
        } else {
            helper.setGone(R.id.checkBox, false);
        }

        ImageView Iv = helper.getView(R.id.iv_browse);
        // The cached count is queried from VideoStatusDao by the parent's pid on every bind, not
        // stored on the item.
        helper.setText(R.id.tv_cache_nub, "已缓存" + VideoStatusDao.queryVidSetSize(item.getPid(), context) + "节")
                .setText(R.id.tv_total_nub, "共" + item.getFileSize()  + "节")
                .setText(R.id.tv_title, item.getFathTitle());
        Glide.with(context).load(item.getSmallImage()).into(Iv);
        helper.addOnClickListener(R.id.cache_finshed_linear);
        helper.setOnClickListener(R.id.cache_finshed_linear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Outside select mode a tap does nothing here. The new value comes from the
                // checkbox's current state, e.g. unchecked gives true, and is saved on a fresh
                // copy fetched by pid before the checkbox is updated.
                if (isSelect) {
                    cB = helper.getView(R.id.checkBox);
                    VideoFather vF = VideoFathDao.queryToPid(item.getPid());
                    boolean isCheck = !cB.isChecked();
                    vF.setIsChecked(isCheck);
                    VideoFathDao.insertVf(vF);
                    helper.setChecked(R.id.checkBox, isCheck);
                }
            }
        });

    }
}
