/*
 * Lists videos still downloading, one VideoItemStatus per row, in the item_cache_ing layout
 * through BaseQuickAdapter. Each bind reads the live download entity from Aria by the item's URL
 * to choose the status label and progress. A row tap either toggles the checked flag in select
 * mode or pauses or resumes the download, saving the item through VideoStatusDao. The adapter
 * registers itself with Aria, which calls running, taskFail and taskComplete as downloads change;
 * taskComplete hands finished items to VideoFathDao and redraws the list.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.AnyRunnModule;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;

import java.io.File;
import java.util.List;

/**
 * 视频缓存视频列表中缓存中页面的适配器
 */
public class OfflineCacheingAdapter extends BaseQuickAdapter<VideoItemStatus, BaseViewHolder> {
    private Context context;
    private boolean isSelect = false;

    public CheckBox cB;

    private List<VideoItemStatus> data;
    /**
     * Overwritten on every bind, like tv below, so these fields hold the views of the row bound
     * last.
     */
    private ProgressBar progressBar;
    private TextView tv;
    private int BarInt;

    private VideoItemStatus VisStatus;

    private AnyRunnModule module;


    public OfflineCacheingAdapter(@Nullable List<VideoItemStatus> data, Context context, boolean isSelect) {
        super(R.layout.item_cache_ing, data);
        this.context = context;
        this.data = data;
        this.isSelect = isSelect;
        Aria.download(this).register();
        module = new AnyRunnModule(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoItemStatus item) {
        if (isSelect) {
            helper.setGone(R.id.checkBox, true);
            helper.setChecked(R.id.checkBox, item.getIsChecked());
        } else {
            helper.setGone(R.id.checkBox, false);
        }

        ImageView Iv = helper.getView(R.id.iv_browse);
        progressBar = helper.getView(R.id.progressBar);
        // Progress is a percentage, so the bar's maximum is pinned to 100 before any of the
        // branches below set it.
        progressBar.setMax(100);
        DownloadEntity task = Aria.download(this).load(item.getUrl()).getDownloadEntity();
        // State codes pick the label: 3 shows the waiting text with an empty bar, 2 the paused
        // text with the saved percent, 1 the finished text without touching the bar, and 4 the
        // current speed with the percent. Any other code leaves the label and bar as the recycled
        // row had them.
        if (task.getState() == 3) {
            helper.setText(R.id.tv_speed, "等待中");
            helper.setProgress(R.id.progressBar, 0, 100);
        } else if (task.getState() == 2) {
            helper.setText(R.id.tv_speed, "暂停中");
            progressBar.setProgress(task.getPercent());
        } else if (task.getState() == 1) {
            helper.setText(R.id.tv_speed, "已完成");
        } else if (task.getState() == 4) {
            tv = helper.getView(R.id.tv_speed);
            tv.setText(task.getConvertSpeed());
            progressBar.setProgress(task.getPercent());
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_number, item.getType() + "")
                .setText(R.id.tv_size, item.getFileSize());
        helper.addOnClickListener(R.id.cacheing_linear);

        Glide.with(context).load(item.getSmallImg()).into(Iv);
        helper.setOnClickListener(R.id.cacheing_linear, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // In select mode the record is fetched again by URL, its checked flag flipped from
                // the checkbox's current state and saved, e.g. a checked box becomes false.
                if (isSelect) {
                    cB = helper.getView(R.id.checkBox);
                    VideoItemStatus vis = VideoStatusDao.queryVid_url(item.getUrl());
                    boolean isCheck = !cB.isChecked();
                    vis.setIsChecked(isCheck);
                    helper.setChecked(R.id.checkBox, isCheck);
                    VideoStatusDao.insertVid(vis);
                } else {
                    DownloadEntity task = Aria.download(this).load(item.getUrl()).getDownloadEntity();
                    VisStatus = item;
                    // A paused download is resumed and the item marked type 3; otherwise items of
                    // type 0, 5, 6, 3 or 4 are stopped and marked type 2, and other types get no
                    // Aria call but are still saved below.
                    if (task.getState() == 2) {
                        Aria.download(this)
                                .load(item.getUrl())
                                .resume();
                        VisStatus.setType(3);
                    } else {
                        if (item.getType() == 5 || item.getType() == 6 || item.getType() == 0) {
                            Aria.download(this)
                                    .load(item.getUrl())
                                    .stop();
                            VisStatus.setType(2);
                        } else if (item.getType() == 3 || item.getType() == 4) {
                            Aria.download(this).load(item.getUrl()).stop();
                            VisStatus.setType(2);
                        }
                    }
                    VideoStatusDao.insertVid(VisStatus);
                }


                // Redraws every row, in either mode, so the labels are read again from Aria.
                notifyDataSetChanged();
            }
        });
    }


    @Download.onTaskRunning
    protected void running(DownloadTask task) {

        Log.d(TAG, "running");
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Log.d(TAG, "fail");
    }

    /**
     * On completion the finished item is looked up by URL. A cached video's item is handed to
     * VideoFathDao.setVidFaDao; other downloads have none. Then the list is redrawn.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.d(TAG, "path ==> " + task.getDownloadEntity().getDownloadPath());
        Log.d(TAG, "md5Code ==> " + CommonUtil.getFileMD5(new File(task.getDownloadPath())));
        VideoItemStatus vis = VideoStatusDao.queryVid_url(task.getDownloadEntity().getUrl());
        if (vis != null) {
            VideoFathDao.setVidFaDao(vis);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Replaces the adapter's items through BaseQuickAdapter.replaceData; the data field captured
     * in the constructor is not updated.
     */
    public void setData(List<VideoItemStatus> data) {
        this.replaceData(data);

    }

}
