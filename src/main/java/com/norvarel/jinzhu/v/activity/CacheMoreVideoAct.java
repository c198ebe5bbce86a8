/*
 * Lists a course's sections so the user can cache their videos, using the Aria download library to
 * control tasks and VideoStatusDao/VideoFathDao to record what was queued. onCreate binds the
 * views, registers with Aria and reads course_id, FathTitle and thumb from the intent. It then
 * asks CacheMoreVideoActLogic for the section list, and the logic answers through setData, which
 * builds the adapter and the item-click handler. onRestart refreshes the adapter and reloads the
 * list. The counter shows how many Aria tasks are not complete, the footer shows used and free
 * internal storage, and the Aria registration in onCreate is paired with unRegister in onDestroy.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.tools.FileOperation;
import com.norvarel.jinzhu.m.tools.PhoneStorage;
import com.norvarel.jinzhu.p.CacheMoreVideoActLogic;
import com.norvarel.jinzhu.v.adapter.CacheMoreVidAdapter;
import com.norvarel.jinzhu.v.interfaces.CacheMoreVideoActView;
import com.norvarel.jinzhu.v.utils.book.utils.ToastUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.SampleItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class CacheMoreVideoAct extends BaseActivity implements CacheMoreVideoActView, View.OnClickListener {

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
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_choise_all)
    TextView tvChoiseAll;
    @BindView(R.id.tv_cache_nub)
    TextView tvCacheNub;
    @BindView(R.id.ll_look)
    LinearLayout llLook;
    private CacheMoreVideoActLogic logic;
    private String course_id;
    @BindView(R.id.tv_use_memory)
    TextView tvUseMemory;
    @BindView(R.id.tv_remain_mem)
    TextView tvRemainMem;
    @BindView(R.id.ll_memory)
    LinearLayout llMemory;
    private List<String> list = new ArrayList<>();
    /**
     * Only the select-all button sets this to true; onRestart and item clicks pass false to the
     * adapter without changing the field.
     */
    private boolean isAllDownload = false;
    private CacheMoreVidAdapter cacheMoreVidAdapter;
    /**
     * Last list given to setData; its size is stored with each queued video.
     */
    private List<Sectioninfo> datas;
    private String FathTitle;
    private String thumb;
    /**
     * Kept so that a later setData can remove the previous listener before it adds a new one.
     */
    private OnItemChildClickListener itemTouchListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cache_more_video);
        // Binding must come before init, which writes to the bound views.
        ButterKnife.bind(this);
        //注册aria
        Aria.download(this).register();
        // init runs before the intent extras are read, so it uses only views, Aria and storage
        // figures, never course_id.
        init();
        course_id = getIntent().getStringExtra("course_id");
        FathTitle = getIntent().getStringExtra("FathTitle");
        thumb = getIntent().getStringExtra("thumb");

        Log.e("listaaaaa",course_id+"   "+FathTitle+"  "+thumb);
        logic = new CacheMoreVideoActLogic(this, this);
        // An empty or missing course_id skips loading and only shows a toast, so setData never
        // runs and the adapter stays null.
        if (!TextUtils.isEmpty(course_id)) {
            logic.getDataArray(course_id);
        } else {
            ToastUtils.show("参数异常,请稍后重试!!!");
        }
        listener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The adapter exists only after setData has run.
        if (cacheMoreVidAdapter != null) {
            cacheMoreVidAdapter.notifySetDataListChanged(false);
        }
        // Reloading makes setData build a fresh adapter from the current sections.
        if (!TextUtils.isEmpty(course_id)) {
            logic.getDataArray(course_id);
        } else {
            ToastUtils.show("参数异常,请稍后重试!!!");
        }
        tvCacheNub.setText(getTaskListSize() + "");
    }

    @Override
    public void init() {
        title.setText("缓存更多视频");
        tvCacheNub.setText(getTaskListSize() + "");
        setBottomTitle(tvUseMemory, tvRemainMem);
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        tvChoiseAll.setOnClickListener(this);
        llLook.setOnClickListener(this);
    }

    /**
     * Counts Aria tasks that are not complete and treats a null list as zero.
     */
    private int getTaskListSize() {
        List<DownloadEntity> list = Aria.download(this).getAllNotCompletTask();
        if(list==null){
            return  0;
        }
        return list.size();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_choise_all:
                isAllDownload = true;
                cacheMoreVidAdapter.notifySetDataListChanged(isAllDownload);
                tvCacheNub.setText(getTaskListSize() + "");
                break;
            case R.id.ll_look:
                Intent intent = new Intent(this, AllCacheVideoAct.class);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    public void setData(final List<Sectioninfo> data) {
        datas = data;
        String SavePath = AppAplication.getDownLoadLocation(this) + data.get(0).getPid();
        //此处加载缓存更多视频到适配器上 的拼接了一个pid路径
        cacheMoreVidAdapter = new CacheMoreVidAdapter(data, this, isAllDownload, SavePath,FathTitle,thumb);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setItemAnimator(new SampleItemAnimator());
        recycler.setAdapter(cacheMoreVidAdapter);
        Log.e("listaaaaaa",FileOperation.parseNameASuffix(data.get(0).getVideo_id()));
        Log.e("listaaaa", data.toString());
        Log.e("tag", AppAplication.getDownLoadLocation(this));
        Log.e("hhhhhhhh", FileOperation.parseSuffix(data.get(0).getVideo_id()).toString());
        if (itemTouchListener != null) {
            // Without this, each setData after onRestart would add one more handler to the same
            // RecyclerView.
            recycler.removeOnItemTouchListener(itemTouchListener);
        }
        itemTouchListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                tvCacheNub.setText(getTaskListSize() + "");
                cacheMoreVidAdapter.notifySetDataListChanged(false);
                // Fetched before the branch and used by both paths: stored by insertVidWrite for a
                // new task, or passed to the adapter's start for an existing one.
                DownloadEntity downloadEntity = Aria.download(this).load(data.get(position).getVideo_id()).getDownloadEntity();
                if(!Aria.download(this).taskExists(data.get(position).getVideo_id())){
                    // A task Aria does not know yet is started with its file at SavePath/aid. The
                    // section is then written to VideoStatusDao with the list size, title and
                    // thumb, and the first record for its pid becomes the VideoFathDao entry.
                    Aria.download(this).load(data.get(position).getVideo_id())     //读取下载地址
                            .setFilePath(SavePath+"/"+data.get(position).getAid(), true)
                            .start();   //启动下载
                    VideoStatusDao.insertVidWrite(downloadEntity,data.get(position),datas.size(),FathTitle,thumb);
                    List<VideoItemStatus> data1=VideoStatusDao.queryVid_Pid(data.get(position).getPid());
                    VideoItemStatus videoFathDao=data1.get(0)!=null?data1.get(0):null;
                    VideoFathDao.setVidFaDao(videoFathDao);
                }else {
                    // An existing task goes to the adapter rather than being created a second
                    // time.
                    cacheMoreVidAdapter.start(downloadEntity,data.get(position));
                }
                cacheMoreVidAdapter.notifyDataSetChanged();
                // The count is set again after the start so it includes the task just queued.
                tvCacheNub.setText(getTaskListSize() + "");
            }
        };
        recycler.addOnItemTouchListener(itemTouchListener);
    }

    /**
     * Hold only the last converted G values from setBottomTitle.
     */
    private double usableDou;
    private double usedDou;

    /**
     * 显示已用和可用存储空间
     */
    private void setBottomTitle(TextView tvUseMemory, TextView tvRemainMem) {

        long availableInternalMemorySize;
        long totalInternalMemorySize;
        // Above API 18 one pair of PhoneStorage queries is used, otherwise the older pair. Both
        // results are treated as megabytes by the display below.
        if (Build.VERSION.SDK_INT > 18) {
            availableInternalMemorySize = new PhoneStorage().getInternalStorageAvailableSpace();
            totalInternalMemorySize = new PhoneStorage().getTotalInternalMemorySizeO();
        } else {
            availableInternalMemorySize = new PhoneStorage().getAvailableInternalMemorySize();
            totalInternalMemorySize = new PhoneStorage().getTotalInternalMemorySize();
        }
        // Used space is total minus available, in the same unit.
        long useMemory = totalInternalMemorySize - availableInternalMemorySize;
        // Values of 1024 or more are shown in G with one decimal (2560 becomes 2.5G), and smaller
        // ones stay whole M (800M). String.format uses the default locale, so the decimal mark
        // follows it.
        if (availableInternalMemorySize >= 1024) {
            usableDou = (double) availableInternalMemorySize / 1024;
            String tempUseDou = String.format("%.1f", usableDou);
            tvRemainMem.setText("，可用空间" + tempUseDou + "G");
        } else {
            tvRemainMem.setText("，可用空间" + availableInternalMemorySize + "M");
        }
        if (useMemory >= 1024) {
            usedDou = (double) useMemory / 1024;
            String tempUseDou = String.format("%.1f", usedDou);
            tvUseMemory.setText("已使用" + tempUseDou + "G");
        } else {
            tvUseMemory.setText("已使用" + useMemory + "M");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        Aria.download(this).unRegister();
    }
}
