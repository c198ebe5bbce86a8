/*
 * Shows one of two cached-video lists, chosen by the "Title" intent extra: downloads in progress,
 * polled every 800 ms through the handler, or the finished items of the course given by "Pid".
 * CacheingAndFinshedLogic loads the data and hands it back through getVideoingData or
 * getVideoFathFinshedData, which install a fresh adapter each time. The right button toggles an
 * edit mode in which taps mark items checked, persist that flag through VideoStatusDao and collect
 * them in cacheDelete. Delete cancels downloads, removes rows and files, prunes empty parent
 * records and posts a reload. init must run before listener, because listener reads the header
 * visibilities that init sets.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.m.tools.FileOperation;
import com.norvarel.jinzhu.m.tools.PhoneStorage;
import com.norvarel.jinzhu.p.CacheingAndFinshedLogic;
import com.norvarel.jinzhu.v.adapter.CourseCacheDetailsAdapter;
import com.norvarel.jinzhu.v.adapter.OfflineCacheingAdapter;
import com.norvarel.jinzhu.v.interfaces.CacheingAndFinshedActView;
import com.norvarel.jinzhu.v.utils.book.utils.ToastUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for CacheingAndFinshedLogic; the visibility of AllCache or CacheMore doubles as
 * the mode flag that listener, the handler and the delete step test.
 */
public class CacheingAndFinshedActivity extends BaseActivity implements CacheingAndFinshedActView, View.OnClickListener {
    @BindView(R.id.AllCache)
    TextView AllCache;
    @BindView(R.id.CacheMore)
    TextView CacheMore;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    PercentTextView title;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.right)
    PercentTextView right;
    @BindView(R.id.rightimg)
    ImageView rightimg;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.recyclerMyView)
    RecyclerView recyclerMyView;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.tv_delete_item)
    TextView tvDeleteItem;
    @BindView(R.id.checked_linear)
    LinearLayout checkedLinear;
    @BindView(R.id.tv_use_memory)
    TextView tvUseMemory;
    @BindView(R.id.tv_remain_mem)
    TextView tvRemainMem;
    @BindView(R.id.ll_memory)
    LinearLayout llMemory;
    private CacheingAndFinshedLogic logic;
    private OfflineCacheingAdapter cacheingAdapter;
    private CourseCacheDetailsAdapter cacheDetailsAdapter;
    /**
     * Assigned only in getVideoingData; select-all treats a non-null value as meaning the
     * downloading list is shown.
     */
    private List<VideoItemStatus> cacheingData;
    /**
     * Assigned only in getVideoFathFinshedData; read by the finished-mode tap listener, and by
     * select-all when cacheingData is null.
     */
    private List<VideoItemStatus> cacheFinData;
    /**
     * Items picked for deletion, matched by reference in the tap listeners; never reassigned, only
     * cleared, so onClick always passes deleteData a non-null list.
     */
    private List<VideoItemStatus> cacheDelete = new ArrayList<VideoItemStatus>();
    /**
     * Course id from the intent; message 3 reuses it to reload the finished list.
     */
    private String Pid;
    /**
     * Passed into each new adapter; setnotifyDataSetChanged forces it back to false while no
     * adapter exists yet.
     */
    private boolean edit = false;
    /**
     * Message 1 is the polling loop: it reloads the downloading data and reposts itself after 800
     * ms, but only while AllCache is visible. Messages 2 and 3 are one-off reloads after a delete,
     * one for each mode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (AllCache.getVisibility() == View.VISIBLE) {
                if (msg.what == 1) {
                    logic.getDataing();
                    handler.sendEmptyMessageDelayed(1, 800);
                }
            }
            if (msg.what == 2) {
                logic.getDataing();
                setnotifyDataSetChanged();
            }
            if (msg.what == 3) {
                logic.getDataFinish(Pid);
                setnotifyDataSetChanged();
            }
        }
    };
    /**
     * Gigabyte values set only by setBottomTitle, and only when the size reaches 1024.
     */
    private double usableDou;
    private double usedDou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cacheing_and_finshed);

        // Binding must come before init and listener, which both read the bound views.
        ButterKnife.bind(this);
        logic = new CacheingAndFinshedLogic(this);
        init();
        listener();
    }

    @Override
    public void init() {
        // Only the two literal titles below start a load; Pid matters only in the finished mode.
        String titleStr = getIntent().getStringExtra("Title");
        Pid = getIntent().getStringExtra("Pid");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置底部标题
        setBottomTitle(tvUseMemory, tvRemainMem);

        recyclerMyView.setLayoutManager(mLayoutManager);
        if (titleStr.equals("正在缓存")) {
            title.setText("正在缓存");
            right.setText("编辑");
            AllCache.setVisibility(View.VISIBLE);
            logic.getDataing();
            // First poll comes after 1000 ms; handleMessage then repeats it every 800 ms.
            handler.sendEmptyMessageDelayed(1, 1000);

        } else if (titleStr.equals("课程缓存详情")) {
            title.setText("课程缓存详情");
            right.setText("编辑");
            CacheMore.setVisibility(View.VISIBLE);
            logic.getDataFinish(Pid);
        }
        cacheDelete.clear();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        tvAllCheck.setOnClickListener(this);
        tvDeleteItem.setOnClickListener(this);
        // Only one of the two tap listeners is added, depending on the visibility init set for the
        // mode.
        if (AllCache.getVisibility() == View.VISIBLE) {
            recyclerMyView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    if (edit) {
                        // The checked state is read back from the stored row by URL rather than
                        // from the list item, so the toggle follows what VideoStatusDao holds.
                        if (VideoStatusDao.queryVid_url(cacheingData.get(position).getUrl()).getIsChecked() == false) {
                            cacheingData.get(position).setIsChecked(true);
                            setnotifyDataSetChanged();
                            VideoStatusDao.insertVid(cacheingData.get(position));
                            if (cacheDelete.size() == 0) {
                                cacheDelete.add(cacheingData.get(position));
                            } else {
                                // Drops any earlier entry for the same object before appending, so
                                // the item is listed once.
                                for (int i = 0; i < cacheDelete.size(); i++) {
                                    if (cacheingData.get(position) == cacheDelete.get(i)) {
                                        cacheDelete.remove(i);
                                    }
                                }
                                cacheDelete.add(cacheingData.get(position));
                            }
                        } else {
                            cacheingData.get(position).setIsChecked(false);
                            setnotifyDataSetChanged();
                            VideoStatusDao.insertVid(cacheingData.get(position));
                            // i-- keeps the index on the element that shifted into the removed
                            // slot.
                            for (int i = 0; i < cacheDelete.size(); i++) {
                                if (cacheingData.get(position) == cacheDelete.get(i)) {
                                    cacheDelete.remove(i);
                                    i--;
                                }
                            }
                        }
                    }
                }
            });
        }
        if (CacheMore.getVisibility() == View.VISIBLE) {
            recyclerMyView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    if (edit) {
                        // Same toggle as the downloading list, applied to cacheFinData.
                        if (VideoStatusDao.queryVid_url(cacheFinData.get(position).getUrl()).getIsChecked() == false) {
                            cacheFinData.get(position).setIsChecked(true);
                            setnotifyDataSetChanged();
                            VideoStatusDao.insertVid(cacheFinData.get(position));
                            if (cacheDelete.size() == 0) {
                                cacheDelete.add(cacheFinData.get(position));
                            } else {
                                for (int i = 0; i < cacheDelete.size(); i++) {
                                    if (cacheFinData.get(position) == cacheDelete.get(i)) {
                                        cacheDelete.remove(i);
                                    }
                                }
                                cacheDelete.add(cacheFinData.get(position));
                            }
                        } else {
                            cacheFinData.get(position).setIsChecked(false);
                            setnotifyDataSetChanged();
                            VideoStatusDao.insertVid(cacheFinData.get(position));
                            for (int i = 0; i < cacheDelete.size(); i++) {
                                if (cacheFinData.get(position) == cacheDelete.get(i)) {
                                    cacheDelete.remove(i);
                                    i--;
                                }
                            }
                        }
                    } else {
                        // Outside edit mode a tap plays the local copy: the saved path goes to
                        // MediaPlayerActivity as the "url" extra.
                        Intent intent = new Intent();
                        intent.setClass(CacheingAndFinshedActivity.this, MediaPlayerActivity.class);
                        intent.putExtra("url", cacheFinData.get(position).getSaveSite());
                        Log.d("ddsjadjwaid",cacheFinData.get(position).getSaveSite());
                        intent.putExtra("title", cacheFinData.get(position).getTitle());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                //编辑
                edit = !edit;
                // With no adapter installed this resets edit to false, so the check bar below ends
                // up hidden.
                setnotifyDataSetChanged();
                if (edit) {
                    checkedLinear.setVisibility(View.VISIBLE);
                } else {
                    checkedLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_all_check:
                //全选
                if (cacheingData != null) {
                    for (int i = 0; i < cacheingData.size(); i++) {
                        cacheingData.get(i).setIsChecked(true);
                        VideoStatusDao.insertVid(cacheingData.get(i));
                    }
                    // Removing the items before adding them keeps each one in cacheDelete once,
                    // even when select-all is pressed twice.
                    cacheDelete.removeAll(cacheingData);
                    cacheDelete.addAll(cacheingData);
                } else {
                    // Reached when cacheingData is null; an empty finished list leaves the
                    // selection unchanged.
                    if (cacheFinData.size() != 0) {
                        for (int i = 0; i < cacheFinData.size(); i++) {
                            cacheFinData.get(i).setIsChecked(true);
                            VideoStatusDao.insertVid(cacheFinData.get(i));
                        }
                        cacheDelete.removeAll(cacheFinData);
                        cacheDelete.addAll(cacheFinData);
                    }
                }
                setnotifyDataSetChanged();
                break;
            case R.id.tv_delete_item:
                //删除item
                boolean isdelete = deleteData(cacheDelete);
                // deleteData returns false only for a null list.
                if (isdelete) {
                    cacheDelete.clear();
                    setnotifyDataSetChanged();
                    edit = false;
                    checkedLinear.setVisibility(View.GONE);
                }
                // The reload is posted whatever deleteData returned; message 2 or 3 matches the
                // mode on screen.
                if (AllCache.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessage(2);
                } else if (CacheMore.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessage(3);
                }
                break;
        }
    }

    @Override
    public void getVideoingData(List<VideoItemStatus> Data) {
        cacheingData = Data;
        cacheingAdapter = new OfflineCacheingAdapter(Data, this, edit);
        // Saving and restoring the layout manager state around setAdapter keeps the scroll
        // position, even though every poll replaces the adapter.
        Parcelable listState = recyclerMyView.getLayoutManager().onSaveInstanceState();
        recyclerMyView.setAdapter(cacheingAdapter);
        recyclerMyView.getLayoutManager().onRestoreInstanceState(listState);
        setnotifyDataSetChanged();
    }

    @Override
    public void getVideoFathFinshedData(List<VideoItemStatus> data) {
        cacheFinData = data;
        // No scroll state is saved here, unlike the downloading list; this list is requested only
        // in init and after a delete.
        cacheDetailsAdapter = new CourseCacheDetailsAdapter(data, this, edit);
        recyclerMyView.setAdapter(cacheDetailsAdapter);
        setnotifyDataSetChanged();
    }

    /**
     * The finished adapter takes precedence, and when it exists only setEdit is called. Otherwise
     * the downloading adapter is notified and refilled from cacheingData. With neither adapter,
     * edit mode is cancelled.
     */
    public void setnotifyDataSetChanged() {
        if (cacheDetailsAdapter != null) {
            cacheDetailsAdapter.setEdit(edit);
        } else if (cacheingAdapter != null) {
            cacheingAdapter.notifyDataSetChanged();
            cacheingAdapter.replaceData(cacheingData);
        } else {
            edit = false;
        }
    }

    /**
     * The parameter shadows the field of the same name, and the local Pid shadows the Pid field,
     * so the course id used for reloads is left untouched. Returns true for any non-null list,
     * including an empty one.
     */
    public boolean deleteData(List<VideoItemStatus> cacheDelete) {
        if (cacheDelete != null) {
            VideoFather videoFather = null;
            String Pid = null;
            List<String> pids = new ArrayList<String>();
            for (int i = 0; i < cacheDelete.size(); i++) {
                // For each item: stop the download, drop its row and its saved file, then read the
                // entity state to decide whether its parent may need pruning.
                Aria.download(this).load(cacheDelete.get(i).getUrl()).cancel(true);
                VideoStatusDao.deleteVid(cacheDelete.get(i));
                FileOperation fileOperation = new FileOperation();
                fileOperation.removeFile(cacheDelete.get(i).getSaveSite());
                int state = Aria.download(this).load(cacheDelete.get(i).getUrl()).getDownloadEntity().getState();
                // For an item whose download state is 0 through 6, its Pid is kept once, so every
                // matching Pid is checked below.
                if (state == 0 || state == 1 || state == 2
                        || state == 3 || state == 4 || state == 5 || state == 6) {
                    Pid = cacheDelete.get(i).getPid();
                    if (!pids.contains(Pid)) {
                        pids.add(Pid);
                    }
                }
            }
            // A parent record and its file path are removed only when queryVid_Pid finds no items
            // left under that Pid. For example, deleting two of three videos in a course keeps the
            // parent.
            for (String itemPid : pids) {
                Pid = itemPid;
                videoFather = VideoFathDao.queryToPid(Pid);
                if (videoFather != null) {
                    List<VideoItemStatus> dataList = VideoStatusDao.queryVid_Pid(Pid);
                    if (dataList == null || dataList.size() == 0) {
                        FileOperation fileOperation = new FileOperation();
                        fileOperation.removeFile(videoFather.getFilePath());
                        VideoFathDao.deleteVf(Pid);
                    }
                }
            }
            return true;
        } else {
            ToastUtils.show("暂无可删除内容");
            return false;
        }
    }

    private void setBottomTitle(TextView tvUseMemory, TextView tvRemainMem) {
        long availableInternalMemorySize = 0;
        long totalInternalMemorySize = 0;
        // SDK_INT above 18 selects one pair of PhoneStorage queries; older releases use the other
        // pair.
        if (Build.VERSION.SDK_INT > 18) {
            availableInternalMemorySize = new PhoneStorage().getInternalStorageAvailableSpace();
            totalInternalMemorySize = new PhoneStorage().getTotalInternalMemorySizeO();
        } else {
            availableInternalMemorySize = new PhoneStorage().getAvailableInternalMemorySize();
            totalInternalMemorySize = new PhoneStorage().getTotalInternalMemorySize();
        }
        // Used space is total minus available.
        long usedInternalMemorySize = totalInternalMemorySize - availableInternalMemorySize;
        // Sizes are treated as megabytes: 1024 or more is shown in gigabytes with one decimal, so
        // 2560 becomes 2.5G, while 800 stays 800M.
        if (availableInternalMemorySize >= 1024) {
            usableDou = (double) availableInternalMemorySize / 1024;
            String usableCur = String.format("%.1f", usableDou);
            tvRemainMem.setText("，可用空间" + usableCur + "G");
        } else {
            tvRemainMem.setText("，可用空间" + availableInternalMemorySize + "M");
        }
        if (usedInternalMemorySize >= 1024) {
            usedDou = (double) usedInternalMemorySize / 1024;
            String usedCur = String.format("%.1f", usedDou);
            tvUseMemory.setText("已使用" + usedCur + "G");
        } else {
            tvUseMemory.setText("已使用" + usedInternalMemorySize + "M");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending message, which ends the self-reposting poll so logic
        // is not called after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
