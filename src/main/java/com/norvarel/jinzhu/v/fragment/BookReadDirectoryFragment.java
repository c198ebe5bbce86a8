/*
 * Shows the chapter directory of the book whose id SaveInfo last stored, which BookCaseFragment
 * saves when a book is opened, and lets the user jump to a chapter. setData fetches the directory
 * with JsonDataConfig.bookdirectory into list. A tap stores the chapter's aid in the "aid" shared
 * preferences under chapter_id and then starts ReadingActivity without extras. Pull-to-refresh and
 * load-more are switched off, so the directory loads once per logic() call.
 */
package com.norvarel.jinzhu.v.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookDirectory;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ReadingActivity;
import com.norvarel.jinzhu.v.adapter.BookReadDirAdapier;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReadDirectoryFragment extends BaseFragment {

    RecyclerView recycler;
    SmartRefreshLayout refresh;
    BookReadDirAdapier adapter;
    List<BookDirectory> list;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_read_directory;
    }

    @Override
    public void init(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
    }

    @Override
    public void logic() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // list must exist before setData runs, because the success callback clears and fills it.
        list = new ArrayList<>();
        setData();
        adapter = new BookReadDirAdapier(list,getContext());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getContext(),ReadingActivity.class);
                // commit writes synchronously, so chapter_id is stored before ReadingActivity is
                // started.
                SharedPreferences spf =getContext().getSharedPreferences("aid", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = spf.edit();
                editor.putString("chapter_id",list.get(pos).getAid());//用putString的方法保存数据
                editor.commit();//提交当前数据
                LogUtil.e("#####id",list.get(pos).getAid());
                startActivity(intent);
            }
        });

        // Both gestures are disabled, and the listener below does nothing either way.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Copies each chapter of BookDirectoryFragment's static list into list, field by field. The
     * new instance serves only to call getList, which returns the static field, so the result
     * depends on which BookDirectoryFragment last ran logic().
     */
    private void initData() {
        BookDirectoryFragment b = new BookDirectoryFragment();
        for(int i = 0;i < b.getList().size(); i++){
            BookDirectory info = new BookDirectory();
            info.setTitle(b.getList().get(i).getTitle());
            info.setAid(b.getList().get(i).getAid());
            info.setCurr_page(b.getList().get(i).getCurr_page());
            info.setDesc(b.getList().get(i).getDesc());
            info.setSort(b.getList().get(i).getSort());
            list.add(info);
        }
    }

    /**
     * Takes the book id from SaveInfo.getBookId rather than a fragment argument. Success replaces
     * list and redraws the adapter; failure shows a toast with the error text.
     */
    private void setData() {
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("book_id",SaveInfo.getBookId(getContext()));
        JsonDataConfig.bookdirectory(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                list.clear();
                list.addAll((Collection<? extends BookDirectory>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
            }
        });
    }

}
