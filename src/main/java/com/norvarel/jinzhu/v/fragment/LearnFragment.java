/*
 * Builds the learning home screen: a top banner, a category grid, a grid of recommended books and
 * a list of newer books, all filled through LearnFragmentView callbacks from LearnFragmentLogic.
 * Views and adapters are set up in init, and logic() creates the presenter and asks it for all
 * data. Each book list is kept in one ArrayList that is refilled in place, so its adapter always
 * sees the current items and click positions index into it. The banner list works the same way.
 * Pull-to-refresh reloads only the two book sections, and onDestroy cancels four tagged HTTP
 * requests.
 */
package com.norvarel.jinzhu.v.fragment;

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
import com.norvarel.jinzhu.m.HttpUtils;
import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.GoodBook;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.p.LearnFragmentLogic;
import com.norvarel.jinzhu.v.activity.BookInfoActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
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
import java.util.List;

public class LearnFragment extends BaseFragment implements LearnFragmentView, View.OnClickListener {
    LearnFragmentLogic logic;
    LinearLayout search;
    SmartRefreshLayout refresh;
    RecyclerView classrcv;
    RecyclerView goodbook;
    RecyclerView newbook;
    TextView goodbookother;
    private List<GoodBook> goodBookList;
    private GoodBookAdapter goodBookAdapter;
    private List<WorkBook> workbookList;
    private WorkAdapter workAdapter;

    Banner banner;
    private List<Advertising> banerlist;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    public void init(View view) {
        search = view.findViewById(R.id.search);
        refresh = view.findViewById(R.id.refresh);
        banner = view.findViewById(R.id.banner);
        classrcv = view.findViewById(R.id.classrcv);
        goodbook = view.findViewById(R.id.goodbook);
        newbook = view.findViewById(R.id.newbook);
        goodbookother = view.findViewById(R.id.goodbookother);
        // initbanner creates banerlist, so it must run before setadvertising can clear and refill
        // that list.
        initbanner();
        classrcv.setHasFixedSize(true);
        classrcv.setNestedScrollingEnabled(false);

        goodbook.setHasFixedSize(true);
        goodbook.setNestedScrollingEnabled(false);
        newbook.setNestedScrollingEnabled(false);
        // Recommended books show four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        goodbook.setLayoutManager(gridLayoutManager);
        // The adapter keeps a reference to this list, so setgoodbook refills it in place rather
        // than replacing it.
        goodBookList = new ArrayList<>();
        goodBookAdapter = new GoodBookAdapter(goodBookList, getContext());
        goodbook.setAdapter(goodBookAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        newbook.setLayoutManager(linearLayoutManager);
        workbookList = new ArrayList<>();
        workAdapter = new WorkAdapter(workbookList, getContext());
        newbook.setAdapter(workAdapter);

        goodBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getContext(), BookInfoActivity.class);
                // pos indexes goodBookList, the adapter's own backing list, so it matches the
                // tapped row; the book's aid is passed as "id" and its name as "bookname".
                intent.putExtra("id",goodBookList.get(pos).getAid());
                intent.putExtra("bookname",goodBookList.get(pos).getBook_name());
                startActivity(intent);
            }
        });

        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getContext(), BookInfoActivity.class);
                // Same extras as the recommended grid, taken from workbookList, which backs the
                // WorkAdapter.
                intent.putExtra("id",workbookList.get(pos).getAid());
                intent.putExtra("bookname",workbookList.get(pos).getBook_name());
                startActivity(intent);
            }
        });
    }

    @Override
    public void logic() {
        // Uses the views bound in init, so init has to have run before this.
        search.setOnClickListener(this);
        goodbookother.setOnClickListener(this);
        logic = new LearnFragmentLogic(getContext(), this);
        // The first full load; results come back through the set* callbacks below.
        logic.getData();

        // Load-more is turned off; pull-to-refresh reloads only the hot and list book sections, so
        // the categories and banner keep their first data.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                logic.bookhot();
                logic.booklist();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both search and goodbookother route here; the presenter decides the action by the view
        // it receives.
        logic.onClick(view);
    }

    /**
     * 分类设置
     *
     * @param list
     */
    @Override
    public void setHomeClassData(List<HomeClassInfo> list) {
        // Every delivery builds a fresh five-column layout manager and adapter, so the category
        // grid is replaced, not merged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        classrcv.setLayoutManager(gridLayoutManager);
        ClassificationAdapter adapter = new ClassificationAdapter(list, getContext());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Only the position is passed on; the presenter resolves which category it means.
                logic.homeclassOnclick(pos);
            }
        });
        classrcv.setAdapter(adapter);
    }

    @Override
    public void setadvertising(List<Advertising> list) {
        // banerlist is refilled in place because the banner click handler indexes into this same
        // list.
        banerlist.clear();
        banerlist.addAll(list);
        banner.setImages(banerlist);
        banner.start();
    }

    @Override
    public void setgoodbook(List<GoodBook> list) {
        goodBookList.clear();
        goodBookList.addAll(list);
        goodBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void setwirkbook(List<WorkBook> list) {
        workbookList.clear();
        workbookList.addAll(list);
        workAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshLoad() {
        // Called by the presenter to stop the pull-to-refresh spinner.
        refresh.finishRefresh();
    }

    /**
     * 顶部轮播设置
     */
    public void initbanner() {
        banerlist = new ArrayList<>();
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // position indexes banerlist, which holds the same items handed to setImages, so
                // the title and url belong to the tapped slide.
                intent.putExtra("title", banerlist.get(position).getTitle());
                intent.putExtra("url", banerlist.get(position).getUrl());
                startActivity(intent);
            }
        });
        // Starts with an empty list; the real slides arrive later through setadvertising.
        banner.setImages(banerlist);
        banner.start();
    }

    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because banerlist, the only list passed to setImages, contains
            // Advertising objects; each slide shows that item's cover.
            Advertising data = (Advertising) path;
            Glide.with(context).load(data.getCover()).into(imageView);
        }
    }

    public void getData() {
        // logic is null until logic() has run, so a call before then does nothing.
        if (logic != null) {
            logic.getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the HTTP requests registered under these four tags when the fragment is
        // destroyed.
        HttpUtils.cancleHTTp("bookhot");
        HttpUtils.cancleHTTp("booklist");
        HttpUtils.cancleHTTp("bookcolumn");
        HttpUtils.cancleHTTp("bookheadbanner");
    }
}
