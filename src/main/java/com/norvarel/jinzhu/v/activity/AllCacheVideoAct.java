/*
 * Shows offline video caches in two lists, items still downloading and finished courses, and lets
 * the user select and delete them. Data is requested through logic.getData and delivered to
 * setData, which stores the row lists and builds new adapters; a Handler repeats that request
 * every 800 ms, and Aria's completion callback repeats it too. Edit mode, toggled by the right
 * title button, makes item taps add or remove entries in two selection lists; deleteData then
 * cancels those downloads, deletes their store rows and removes their files. Aria registration in
 * onCreate is paired with unRegister in onDestroy, which also stops the polling.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.m.tools.FileOperation;
import com.norvarel.jinzhu.p.AllCacheVideoActLogic;
import com.norvarel.jinzhu.v.adapter.OfflineCacheFinAdapter;
import com.norvarel.jinzhu.v.adapter.OfflineCacheingAdapter;
import com.norvarel.jinzhu.v.interfaces.AllCacheVideoActivityView;
import com.norvarel.jinzhu.v.utils.book.utils.ToastUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class AllCacheVideoAct extends BaseActivity implements AllCacheVideoActivityView, View.OnClickListener {
    @BindView(R.id.imageView3)
    ImageView imageView3;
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
    @BindView(R.id.recycler_cacheing)
    RecyclerView recyclerCacheing;
    @BindView(R.id.recycler_cache_end)
    RecyclerView recyclerCacheEnd;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.tv_delete_item)
    TextView tvDeleteItem;
    @BindView(R.id.checked_linear)
    LinearLayout checkedLinear;
    @BindView(R.id.isCacheing_Linear)
    LinearLayout isCacheingLinear;
    @BindView(R.id.isFinishCache_Linear)
    LinearLayout isFinishCacheLinear;
    /**
     * Current rows of the unfinished list. It is null when setData got no data for it, which
     * setnotifyDataSetChanged and select-all check to decide which adapter to use.
     */
    private List<VideoItemStatus> cacheingData;

    private List<VideoFather> cacheFinData;
    private OfflineCacheingAdapter offlineCacheingAdapter;
    private OfflineCacheFinAdapter offlineCacheFinAdapter;
    private AllCacheVideoActLogic logic;
    /**
     * Rows selected for deletion. They are matched by object identity against the current rows.
     * The list is created once and never reassigned, so onClick always passes a non-null list to
     * deleteData.
     */
    private List<VideoItemStatus> cacheingDelete = new ArrayList<>();
    private List<VideoFather> cacheFinDelete = new ArrayList<>();
    /**
     * True while in edit mode. It is passed into each new adapter in setData and decides whether a
     * finished-course tap selects the course or opens its detail page.
     */
    private boolean edit = false;
    /**
     * Polling handler on the thread that creates the activity. Each message it handles, whatever
     * its what, posts another what=1 message 800 ms later. The first message from init therefore
     * starts a chain that runs until onDestroy removes all messages, and each extra
     * sendEmptyMessage(1), as after a delete, starts one more chain alongside it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                logic.getData();

            }
            handler.sendEmptyMessageDelayed(1, 800);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_all_cache_offline_topview);
        ButterKnife.bind(this);
        // Registers this activity with Aria so completed downloads reach taskComplete through the
        // listener proxy; onDestroy undoes this.
        Aria.download(this).register();
        // logic must exist before init runs, because init calls logic.getData.
        logic = new AllCacheVideoActLogic(this, this);
        init();
        listener();
    }

    @Override
    public void init() {
        title.setText("离线缓存");
        right.setText("编辑");
        logic.getData();
        // The first poll fires after 1000 ms; from then on the handler repeats every 800 ms.
        handler.sendEmptyMessageDelayed(1, 1000);


    }


    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        isCacheingLinear.setOnClickListener(this);
        isFinishCacheLinear.setOnClickListener(this);
        tvAllCheck.setOnClickListener(this);
        tvDeleteItem.setOnClickListener(this);
        // Item listeners are attached once here and read the current lists that setData stores.
            recyclerCacheing.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    //未缓存完单个条目的点击事件
                    Toast.makeText(AllCacheVideoAct.this, "点击了未完成条目12", Toast.LENGTH_SHORT).show();
                    // Outside edit mode, a tap on an unfinished item only shows the toast.
                    if (edit) {
                        // The checked flag is read back from the store by the item's URL, not from
                        // the list object. When the flag is unchecked, identity matches are
                        // removed from the selection. When it is checked, matches are removed
                        // first and the row is then added, so the row is not simply appended again
                        // on every tap.
                        if (!VideoStatusDao.queryVid_url(cacheingData.get(position).getUrl()).getIsChecked()) {
                            for (int i = 0; i < cacheingDelete.size(); i++) {
                                // == compares object identity, so a selection matches only if it
                                // is the very object now at this position.
                                if (cacheingData.get(position) == cacheingDelete.get(i)) {
                                    cacheingDelete.remove(i);
                                }
                            }
                        } else {
                            for (int i = 0; i < cacheingDelete.size(); i++) {
                                if (cacheingData.get(position) == cacheingDelete.get(i)) {
                                    cacheingDelete.remove(i);
                                }
                            }
                            cacheingDelete.add(cacheingData.get(position));
                        }
                    }
                }
            });

            recyclerCacheEnd.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    //已完成单个条目的点击事件
                    Toast.makeText(AllCacheVideoAct.this, "点击了完成条目23", Toast.LENGTH_SHORT).show();
                    if (edit) {
                        // Same selection rule as the unfinished list, but the checked flag is
                        // looked up by the course Pid in the parent store.
                        if (!VideoFathDao.queryToPid(cacheFinData.get(position).getPid()).getIsChecked()) {
                            for (int i = 0; i < cacheFinDelete.size(); i++) {
                                if (cacheFinData.get(position) == cacheFinDelete.get(i)) {
                                    cacheFinDelete.remove(i);
                                }
                            }
                        } else {
                            for (int i = 0; i < cacheFinDelete.size(); i++) {
                                if (cacheFinData.get(position) == cacheFinDelete.get(i)) {
                                    cacheFinDelete.remove(i);
                                }
                            }
                            cacheFinDelete.add(cacheFinData.get(position));
                        }
                    } else {
                        // Outside edit mode, a tap on a finished course opens its detail screen
                        // with the course Pid.
                        Intent intent = new Intent(AllCacheVideoAct.this, CacheingAndFinshedActivity.class);
                        intent.putExtra("Title", "课程缓存详情");
                        intent.putExtra("Pid", cacheFinData.get(position).getPid());//课程Pid
                        startActivity(intent);
                    }
                }
            });

    }

    @Override
    public void onClick(View view) {
        // Taps on the two section headers do nothing; any id not listed here goes to
        // logic.onClick.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.isCacheing_Linear:
            case R.id.isFinishCache_Linear:
                break;
            case R.id.right:
                // Toggling refreshes the adapters. If both row lists are null,
                // setnotifyDataSetChanged sets edit back to false, so the check below hides the
                // action bar. Adapters built by the next poll's setData receive the new edit
                // value.
                edit = !edit;
                setnotifyDataSetChanged();
                if (edit) {
                    checkedLinear.setVisibility(View.VISIBLE);
                } else {
                    checkedLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_delete_item:
                // deleteData returns true whenever either argument is non-null, which always holds
                // for these fields, so the reset below runs after every delete tap.
                boolean isdelete = deleteData(cacheingDelete, cacheFinDelete);
                if (isdelete) {
                    cacheingDelete.clear();
                    cacheFinDelete.clear();
                    edit = false;
                    setnotifyDataSetChanged();
                    checkedLinear.setVisibility(View.GONE);
                    // Reloads at once instead of waiting for the next poll; this message also
                    // schedules its own follow-ups.
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.tv_all_check:
                // Select all rebuilds both selections from scratch. Each row is marked checked and
                // saved back to its store, so later per-tap checks read true, and then every row
                // is added to its selection.
                cacheingDelete.clear();
                cacheFinDelete.clear();
                if (cacheingData != null) {
                    for (int i = 0; i < cacheingData.size(); i++) {
                        cacheingData.get(i).setIsChecked(true);
                        VideoStatusDao.insertVid(cacheingData.get(i));
                    }
                    cacheingDelete.addAll(cacheingData);
                }
                if (cacheFinData != null) {
                    for (int i = 0; i < cacheFinData.size(); i++) {
                        cacheFinData.get(i).setIsChecked(true);
                        VideoFathDao.insertVf(cacheFinData.get(i));
                    }
                    cacheFinDelete.addAll(cacheFinData);
                }
                setnotifyDataSetChanged();
                break;
            default:
                logic.onClick(view);
                break;
        }
    }

    /**
     * 任务完成
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Reloads both lists when a download finishes, in addition to the polling.
        logic.getData();

    }

    @Override
    public void setData(List<VideoItemStatus> dataCacheing, List<VideoFather> dataFinished) {
        // Two managers are needed because a LayoutManager can belong to only one RecyclerView at a
        // time. Each call creates fresh managers and adapters, so every poll replaces the adapters
        // with ones built from the current edit value.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        if (dataCacheing != null && dataFinished != null) {
            cacheFinData = dataFinished;
            cacheingData = dataCacheing;
            isCacheingLinear.setVisibility(View.VISIBLE);
            recyclerCacheing.setVisibility(View.VISIBLE);
            isFinishCacheLinear.setVisibility(View.VISIBLE);
            recyclerCacheEnd.setVisibility(View.VISIBLE);
            recyclerCacheing.setLayoutManager(mLayoutManager);
            offlineCacheingAdapter = new OfflineCacheingAdapter(dataCacheing, this, edit);
            recyclerCacheing.setAdapter(offlineCacheingAdapter);
            recyclerCacheEnd.setLayoutManager(mLayoutManager2);
            offlineCacheFinAdapter = new OfflineCacheFinAdapter(dataFinished, this, edit);
            recyclerCacheEnd.setAdapter(offlineCacheFinAdapter);
        } else if (dataCacheing == null && dataFinished != null) {
            // Hidden views are shown again by a later call that has data for them.
            isCacheingLinear.setVisibility(View.GONE);
            recyclerCacheing.setVisibility(View.GONE);
            cacheingData = null;
            isFinishCacheLinear.setVisibility(View.VISIBLE);
            recyclerCacheEnd.setVisibility(View.VISIBLE);
            cacheFinData = dataFinished;
            // Only the finished list is shown in this branch, so the first manager is enough.
            recyclerCacheEnd.setLayoutManager(mLayoutManager);
            offlineCacheFinAdapter = new OfflineCacheFinAdapter(dataFinished, this, edit);
            recyclerCacheEnd.setAdapter(offlineCacheFinAdapter);
        } else if (dataFinished == null && dataCacheing != null) {
            isFinishCacheLinear.setVisibility(View.GONE);
            recyclerCacheEnd.setVisibility(View.GONE);
            cacheFinData = null;
            isCacheingLinear.setVisibility(View.VISIBLE);
            recyclerCacheing.setVisibility(View.VISIBLE);
            cacheingData = dataCacheing;
            recyclerCacheing.setLayoutManager(mLayoutManager2);
            offlineCacheingAdapter = new OfflineCacheingAdapter(dataCacheing, this, edit);
            recyclerCacheing.setAdapter(offlineCacheingAdapter);
        } else {
            // With neither list, both sections are hidden and both fields are set to null, which
            // setnotifyDataSetChanged treats as nothing to edit.
            isCacheingLinear.setVisibility(View.GONE);
            recyclerCacheing.setVisibility(View.GONE);
            isFinishCacheLinear.setVisibility(View.GONE);
            recyclerCacheEnd.setVisibility(View.GONE);
            cacheingData = null;
            cacheFinData = null;
        }
    }

    /**
     * Chooses which adapters to notify from which row lists are non-null, matching the branch
     * setData took. With neither list, it leaves edit mode and shows a toast.
     */
    public void setnotifyDataSetChanged() {
        if (cacheFinData != null && cacheingData != null) {
            offlineCacheingAdapter.notifyDataSetChanged();
            offlineCacheFinAdapter.notifyDataSetChanged();
        } else if (cacheFinData != null) {
            offlineCacheFinAdapter.notifyDataSetChanged();
        } else if (cacheingData != null) {
            offlineCacheingAdapter.notifyDataSetChanged();
        } else {
            edit = false;
            ToastUtils.show("暂无可编辑内容");
        }

    }

    /**
     * 删除条目中所有数据
     *
     * @param cacheingDelete
     * @param cacheFinDelete
     */
    public boolean deleteData(List<VideoItemStatus> cacheingDelete, List<VideoFather> cacheFinDelete) {
        // From onClick both arguments are the never-null selection fields, so this first branch
        // runs there, even when both lists are empty. The other branches apply only to callers
        // that pass a null list.
        if (cacheingDelete != null && cacheFinDelete != null) {
            //正在缓存的状态下点击删除按钮
            for (int i = 0; i < cacheingDelete.size(); i++) {
                Aria.download(this).load(cacheingDelete.get(i).getUrl()).cancel(true);
                VideoStatusDao.deleteVid(cacheingDelete.get(i));
                new FileOperation().removeFile(cacheingDelete.get(i).getSaveSite());
            }
            for (int i = 0; i < cacheFinDelete.size(); i++) {
                // A finished course is deleted by finding every item row with its Pid, cancelling
                // each download, deleting each row and its saved file, and then deleting the
                // course record itself.
                List<VideoItemStatus> videoItemStatuses = VideoStatusDao.queryVid_Pid(cacheFinDelete.get(i).getPid());
                for (int j = 0; j < videoItemStatuses.size(); j++) {
                    Aria.download(this).load(videoItemStatuses.get(j).getUrl()).cancel(true);
                    VideoStatusDao.deleteVid(videoItemStatuses.get(j));
                    new FileOperation().removeFile(videoItemStatuses.get(j).getSaveSite());
                }
                VideoFathDao.deleteVf(cacheFinDelete.get(i).getPid());
            }
            // Reloads at once so the lists reflect the deletions.
            logic.getData();
            return true;
        } else if (cacheingDelete != null) {
            //未缓存完删除
            for (int i = 0; i < cacheingDelete.size(); i++) {
                Aria.download(this).load(cacheingDelete.get(i).getUrl()).cancel(true);
                VideoStatusDao.deleteVid(cacheingDelete.get(i));
                new FileOperation().removeFile(cacheingDelete.get(i).getSaveSite());
            }
            logic.getData();
            return true;
        } else if (cacheFinDelete != null) {
            //已缓存完删除
            for (int i = 0; i < cacheFinDelete.size(); i++) {
                List<VideoItemStatus> videoItemStatuses = VideoStatusDao.queryVid_Pid(cacheFinDelete.get(i).getPid());
                for (int j = 0; j < videoItemStatuses.size(); j++) {
                    Aria.download(this).load(videoItemStatuses.get(j).getUrl()).cancel(true);
                    VideoStatusDao.deleteVid(videoItemStatuses.get(j));
                }
                VideoFathDao.deleteVf(cacheFinDelete.get(i).getPid());
                // Unlike the first branch, this one removes the course's own file path instead of
                // each item's save site.
                new FileOperation().removeFile(cacheFinDelete.get(i).getFilePath());
            }
            logic.getData();
            return true;
        } else {
            // When both lists are null, nothing is deleted, and returning false makes onClick keep
            // the current selections and edit mode.
            ToastUtils.show("暂无可删除内容");
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // Passing null removes every pending message, ending all polling chains so getData is not
        // called after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
