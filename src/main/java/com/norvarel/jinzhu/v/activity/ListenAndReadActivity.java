/*
 * Shows a screen of an ad banner, a category grid, a four-column grid of featured books and a
 * vertical list of other books, all filled by LearnFragmentLogic through the LearnFragmentView
 * callbacks. onCreate calls init, which binds the views, sets up the banner and both book
 * adapters, and only then calls listener. listener creates the logic and triggers the first load.
 * Results come back through setHomeClassData, setadvertising, setgoodbook and setwirkbook. The
 * last three clear and refill lists that the banner and adapters already hold, so those list
 * instances must never be replaced. Pull-to-refresh calls bookhot and booklist, and refreshLoad
 * ends the refresh animation.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.GoodBook;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.p.LearnFragmentLogic;
import com.norvarel.jinzhu.v.adapter.ClassificationAdapter;
import com.norvarel.jinzhu.v.adapter.GoodBookAdapter;
import com.norvarel.jinzhu.v.adapter.WorkAdapter;
import com.norvarel.jinzhu.v.interfaces.LearnFragmentView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 听说模块界面
 */

public class ListenAndReadActivity extends BaseActivity implements LearnFragmentView,View.OnClickListener {
    LinearLayout search;//搜索
    SmartRefreshLayout refresh;//刷新控件
    Banner banner;//广告位
    RecyclerView classrcv;
    RecyclerView goodbook;
    RecyclerView newbook;
    TextView goodbookother;//查看其他优质图书
    /**
     * Created in initbanner and shared by the banner and its click listener. setadvertising
     * refills this same instance, so banner positions always index it.
     */
    private List<Advertising> banerlist;
    private GoodBookAdapter goodBookAdapter;
    private List<GoodBook> goodBookList;
    private List<WorkBook> workbookList;
    private WorkAdapter workAdapter;
    /**
     * Stays null until listener runs, which is why getData checks it before use.
     */
    LearnFragmentLogic logic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_and_read);
        init();
    }

    @Override
    public void init() {
        search= (LinearLayout) findViewById(R.id.search);
        refresh= (SmartRefreshLayout) findViewById(R.id.refresh);
        banner= (Banner) findViewById(R.id.banner);
        classrcv= (RecyclerView) findViewById(R.id.classrcv);
        goodbook= (RecyclerView) findViewById(R.id.goodbook);
        newbook= (RecyclerView) findViewById(R.id.newbook);
        goodbookother= (TextView) findViewById(R.id.goodbookother);

        // Must run before the logic exists, because it creates banerlist, which setadvertising
        // later clears and refills.
        initbanner();

        classrcv.setHasFixedSize(true);
        classrcv.setNestedScrollingEnabled(true);

        goodbook.setHasFixedSize(true);
        goodbook.setNestedScrollingEnabled(false);
        newbook.setHasFixedSize(true);
        newbook.setNestedScrollingEnabled(false);


        // Four columns. goodBookList is the adapter's backing list, so setgoodbook can refill it
        // in place and just notify.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        goodbook.setLayoutManager(gridLayoutManager);
        goodBookList=new ArrayList<>();
        goodBookAdapter=new GoodBookAdapter(goodBookList,this);
        goodbook.setAdapter(goodBookAdapter);


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        newbook.setLayoutManager(linearLayoutManager);
        workbookList=new ArrayList<>();
        workAdapter=new WorkAdapter(workbookList,this);
        newbook.setAdapter(workAdapter);
        //书本列表点击事件
        goodBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                //跳转书本信息页面

                Intent  intent =new Intent(ListenAndReadActivity.this,BookInfoActivity.class);
                // pos indexes goodBookList, so it relies on the adapter keeping the list's order.
                // The book's aid and name go to BookInfoActivity as "id" and "bookname".
                intent.putExtra("id",goodBookList.get(pos).getAid());
                intent.putExtra("bookname",goodBookList.get(pos).getBook_name());
                startActivity(intent);
            }
        });

        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                Intent intent1 =new Intent(ListenAndReadActivity.this,BookInfoActivity.class);
                intent1.putExtra("id",workbookList.get(pos).getAid());
                intent1.putExtra("bookname",workbookList.get(pos).getBook_name());
                startActivity(intent1);
            }
        });
        // A second callback on the same adapter, separate from the item click, opens the VIP
        // purchase page. Its URL is built by JsonDataConfig.weburl from HttpurlConfig.webbuyVIP
        // with an empty parameter map.
        workAdapter.setOnClickListener(new WorkAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                //去开通
                Intent vipIntent=new Intent(ListenAndReadActivity.this, WebViewActivity.class);
                vipIntent.putExtra("title","我的VIP");
                vipIntent.putExtra("url",JsonDataConfig.weburl(ListenAndReadActivity.this,HttpurlConfig.webbuyVIP,new HashMap<String, String>(),true));
                startActivity(vipIntent);
            }
        });

        // Called last so that the logic, and any results it delivers, only arrive after every list
        // and adapter above exists.
        listener();
    }

    @Override
    public void listener() {
        search.setOnClickListener(this);
        goodbookother.setOnClickListener(this);
        logic=new LearnFragmentLogic(this,this);
        // The initial load happens here. Load-more is switched off below, so onLoadMore is never
        // used.
        logic.getData();
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reruns only these two requests; the banner and categories are not
                // reloaded by it.
                logic.bookhot();
                logic.booklist();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both search and goodbookother route here, and the logic tells them apart by the view.
        logic.onClick(v);
    }

    @Override
    public void setHomeClassData(List<HomeClassInfo> classInfos) {
        //设置首页分类
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        classrcv.setLayoutManager(gridLayoutManager);
        ClassificationAdapter classificationAdapter = new ClassificationAdapter(classInfos, this);
        classificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                logic.homeclassOnclick(pos);
            }
        });
        classrcv.setAdapter(classificationAdapter);
    }

    @Override
    public void setadvertising(List<Advertising> advertisings) {
        // Refills the list the banner and its click listener already share. setImages and start
        // are then called again so the banner shows the new entries.
        banerlist.clear();
        banerlist.addAll(advertisings);
        banner.setImages(banerlist);
        banner.start();
    }

    @Override
    public void setgoodbook(List<GoodBook> goodBooks) {
        //清空并设置数据
        goodBookList.clear();
        goodBookList.addAll(goodBooks);
        // Redraws the whole grid, since the entire list was replaced.
        goodBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void setwirkbook(List<WorkBook> workBooks) {
        workbookList.clear();
        workbookList.addAll(workBooks);
        workAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshLoad() {
        // Ends the animation that onRefresh started.
        refresh.finishRefresh();
    }


    public void initbanner() {
        //设置banner
        banerlist = new ArrayList<>();
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //显示轮播详解
                Intent intent = new Intent(ListenAndReadActivity.this, WebViewActivity.class);
                // Title and URL both come from the same Advertising at the clicked position in
                // banerlist.
                intent.putExtra("title", banerlist.get(position).getTitle());
                intent.putExtra("url", banerlist.get(position).getUrl());
                startActivity(intent);
            }
        });
        //设置图片集合
        banner.setImages(banerlist);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //自定义的图片加载器
    private class MyLoader extends ImageLoader {
        /**
         * The banner is given Advertising objects, not image paths, so each entry is cast back to
         * Advertising and its cover is loaded with Glide. Any other element type would throw
         * ClassCastException.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //这里使用Glide加载
            Glide.with(context).load(((Advertising) path).getCover()).into(imageView);
        }
    }

    /**
     * Public re-fetch entry point. It does nothing if listener has not yet created the logic.
     */
    public void getData() {
        if (logic!=null){
            logic.getData();

        }
    }
}
