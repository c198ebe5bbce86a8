/*
 * Lists the offline audio items stored under the intent's "id" extra, plays a tapped item in a
 * floating music window, and offers an edit mode for marking and deleting items. onCreate reads
 * the id, creates the VideoLoadUtils used to list and delete items, and works out a window height
 * before init binds the views and fills list. Every listener changes flags on the shared Dynamic
 * objects in list and then calls notifyDataSetChanged so the adapter redraws from that same list.
 * The VideoLoadUtils made in onCreate is released with unRegister in onDestroy.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.v.adapter.InformationItemAdapter;
import com.norvarel.jinzhu.v.adapter.MusicFatherAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.FLoatViewUtils;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.VideoLoadUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MusicUpdateItemActivity extends BaseActivity {
    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    SmartRefreshLayout refresh;
    RecyclerView rcv;
    List<Dynamic> list;
    InformationItemAdapter fatherAdapter;
    VideoLoadUtils videoLoadUtils;
    LinearLayout bottom;
    TextView all;
    TextView delet;
    private String id;
    private boolean isShow;
    List<Dynamic> listdelet;
    /**
     * Index of the item last tapped for playback, or -1 before any tap. It is passed to
     * setMusicDialog as the starting item.
     */
    private int old = -1;
    ConstraintLayout empty;
    ImageView emptylogo;
    TextView emptyname;
    private int height;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicload);
        id=getIntent().getStringExtra("id");
        videoLoadUtils=new VideoLoadUtils();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The floating window height is 79% of the screen height, truncated to an int. For
        // example, 1920 px gives 1516.8, stored as 1516.
        height= (int)(metric.heightPixels*0.79);
        init();
    }

    @Override
    public void init() {
        emptylogo=findViewById(R.id.emptylogo);
        empty=findViewById(R.id.empty);
        bottomview=findViewById(R.id.bottomview);
        bottom=findViewById(R.id.bottom);
        all=findViewById(R.id.all);
        delet=findViewById(R.id.delet);
        emptyname=findViewById(R.id.emptyname);
        right=findViewById(R.id.right);
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        refresh=findViewById(R.id.refresh);
        rcv=findViewById(R.id.musiclist);
        refresh.setEnableLoadMore(false);
        list=new ArrayList<>();
        listdelet=new ArrayList<>();
        // Items are copied into list rather than used directly, so refresh and delete can clear
        // and refill list in place without giving the adapter a new reference.
        List<Dynamic> musicInfolist = videoLoadUtils.getItemList(id);
        if (musicInfolist.size()>0){
            list.addAll(musicInfolist);
            empty.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.VISIBLE);
            emptylogo.setBackgroundResource(R.drawable.empty_class);
            emptyname.setText("暂无离线音频");
        }

        // The adapter holds this same list object, so the in-place clear and addAll calls
        // elsewhere show up after notifyDataSetChanged.
        fatherAdapter =new InformationItemAdapter(list,this);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(fatherAdapter);
        title.setText("离线缓存");
        right.setText("编辑");
        listener();

    }

    @Override
    public void listener() {
        fatherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A repeat tap on the item already playing does nothing while the floating window
                // is shown. Any other tap marks the item and reopens the window.
                if (old==pos&&AppAplication.ishowWindow()){
                    return;
                }else {
                    list.get(pos).setSelector(true);
                    // Only one item is marked at a time. The previous mark is cleared unless this
                    // is the first tap, the same item, or its index is past the end of the list.
                    if (old!=-1&&old!=pos&&old<list.size()){
                        list.get(old).setSelector(false);
                    }
                    old=pos;
                }
                fatherAdapter.notifyDataSetChanged();
                // The floating window is opened (or permission requested) after every tap that was
                // not skipped above.
                musicpermision();
            }
        });
        fatherAdapter.setSelectorListenering(new MusicFatherAdapter.SelectorListenering() {
            @Override
            public void selector(int pos, boolean isSelector) {
                // Only sets the delete mark on the item. Nothing is removed until the delete
                // button runs delet().
                list.get(pos).setIsdelecSelector(isSelector);
                fatherAdapter.notifyDataSetChanged();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow tracks edit mode. Both branches go through showDelete, which also clears
                // every delete mark, so entering edit mode always starts with nothing marked.
                if (isShow){
                    isShow=false;
                    right.setText("编辑");
                    showDelete(false);
                    bottom.setVisibility(View.GONE);
                }else {
                    isShow=true;
                    right.setText("取消");
                    bottom.setVisibility(View.VISIBLE);
                    showDelete(true);
                }
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              allSelector(true);
            }
        });
        delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delet();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
             // The reload below is a direct synchronous read from getItemList, so the refresh
             // indicator can be finished at once.
             refresh.finishRefresh();
             list.clear();
             list.addAll(videoLoadUtils.getItemList(id));
             fatherAdapter.notifyDataSetChanged();
             // Repeats the empty-state handling from init, so the placeholder tracks the reloaded
             // contents.
             if (list.size() > 0) {
                 empty.setVisibility(View.GONE);
             } else {
                 empty.setVisibility(View.VISIBLE);
                 emptylogo.setBackgroundResource(R.drawable.empty_class);
                 emptyname.setText("暂无离线音频");
             }
            }
        });
    }
   /**
    * Splits list in one pass. Marked items are removed through deleteMusicitem using their cid and
    * url, and unmarked ones are copied to listdelet, which then replaces list. For example, with
    * three items and only index 1 marked, item 1 is deleted and list becomes [item0, item2].
    */
   public void delet(){
        LogUtil.e("xxnnn",""+list.size());
        // Cleared first so kept items from an earlier call are not added back a second time.
        listdelet.clear();
       for (int i=0;i<list.size();i++){
           if (list.get(i).isIsdelecSelector()){
               videoLoadUtils.deleteMusicitem(list.get(i).getCid(),list.get(i).getUrl());
               LogUtil.e("xxnnn",""+i);
           }else {
               listdelet.add(list.get(i));
           }

       }
       list.clear();
       list.addAll(listdelet);
       fatherAdapter.notifyDataSetChanged();
   }

    /**
     * The parameter shadows the isShow field. This sets each item's checkbox visibility and resets
     * all delete marks, but it does not change the field.
     */
    public void showDelete(boolean isShow){
        for (int i=0;i<list.size();i++){
            list.get(i).setShowSelector(isShow);
            list.get(i).setIsdelecSelector(false);
        }
        fatherAdapter.notifyDataSetChanged();
    }
    /**
     * Sets every item's delete mark to the given value. The "all" button always passes true.
     */
    public void allSelector(boolean isSelector){
        for (int i=0;i<list.size();i++) {
            list.get(i).setIsdelecSelector(isSelector);
            LogUtil.e("xxnnn",i+" all");
        }
        fatherAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoLoadUtils.unRegister();
    }
    /**
     * On API 23 and above without overlay permission, it opens the system overlay settings with
     * request code 1 and does not show the window. Otherwise it calls setMusicDialog with list,
     * the tapped index old, the computed height, false, and a listener whose callbacks do nothing.
     * Any exception is caught and printed.
     */
    public void musicpermision() {
        try {
            // Check if Android M or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check for Permission (If not allowed ask for it)
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent,1);
                } else {
                    AppAplication.setMusicDialog(list, old, this, height,false, new FLoatViewUtils.FloatListenr() {
                        @Override
                        public void changLike(int postion,int dynamicid) {

                        }

                        @Override
                        public void close() {

                        }
                    });
                }

            } else {
                // Below API 23 no overlay permission check is made, and the window is shown with
                // the same arguments as above.
                AppAplication.setMusicDialog(list, old, this, height,false, new FLoatViewUtils.FloatListenr() {
                    @Override
                    public void changLike(int postion,int dynamicid) {

                    }

                    @Override
                    public void close() {

                    }
                });
            }
            System.out.println("Build.VERSION.SDK_INT::::" + android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    View bottomview;
}
