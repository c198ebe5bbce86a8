/*
 * Lists the user's bookmarks for the current book, opens the reader at a bookmark's chapter on
 * tap, and deletes a bookmark on long press after the user confirms. init finds the RecyclerView
 * and SmartRefreshLayout, and logic, which needs both, wires the adapter and listeners. One list
 * object is shared with MyBookMarkAdapter: loading clears and refills it, deletion removes from
 * it, and each change is followed by notifyDataSetChanged. Both server calls go through
 * JsonDataConfig with the token from SaveInfo, and a failure only shows a toast.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookMark;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ReadingActivity;
import com.norvarel.jinzhu.v.adapter.MyBookMarkAdapter;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReadMarkFragment extends BaseFragment {
    RecyclerView recycler;
    MyBookMarkAdapter adapter;
    SmartRefreshLayout refresh;
    /**
     * Assigned once in logic and afterwards only changed in place, so the adapter, which holds the
     * same object, always sees the current rows.
     */
    List<BookMark> list;
    private boolean isFirst = true;
    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_read_mark;
    }

    @Override
    public void init(View view) {
        recycler = (RecyclerView)view. findViewById(R.id.recycler);
        refresh = (SmartRefreshLayout)view. findViewById(R.id.refresh);

    }

    @Override
    public void logic() {

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Created before initData so the callback has a list to fill; the adapter below is given
        // this same object.
        list = new ArrayList<>();

        initData();

        adapter = new MyBookMarkAdapter(list,getContext());

        recycler.setAdapter(adapter);

        // A long press only asks first; the delete request runs from the dismiss listener and only
        // when the dialog reports isSure, so cancelling leaves the bookmark alone. Returning true
        // consumes the long press.
        adapter.setOnItemLongClickListener(new MyBookMarkAdapter.RecyclerViewOnItemLongClickListener() {
            @Override
            public boolean onItemLongClickListener(View view, int position) {
                CloseSelectorDialog selectorDialog = new CloseSelectorDialog(getContext());
                selectorDialog.setContent("确定删除书签吗？");
                selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (selectorDialog.isSure()){
                            initDelMark(position);
                        }
                    }
                });
                selectorDialog.show();
                return true;
            }
        });

        adapter.setRecyclerViewOnItemClickListener(new MyBookMarkAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The chapter is passed through the "aid" preferences, not the intent; commit
                // writes synchronously, so chapter_id is stored before ReadingActivity starts.
                Intent intent = new Intent(getContext(), ReadingActivity.class);
                SharedPreferences spf = getContext().getSharedPreferences("aid", 0);
                SharedPreferences.Editor editor = spf.edit();
                editor.putString("chapter_id",list.get(position).getChapter_id());
                editor.commit();
                startActivity(intent);
            }
        });

        // Only pull-to-refresh is used; with load more off, onLoadMore is never triggered.
        refresh.setEnableLoadMore(false);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request is sent, so the indicator closes
                // without waiting for the reply.
                initData();
                refresh.finishRefresh();
            }
        });

    }

    /**
     * Asks for every mark of the book whose id SaveInfo holds; on success the rows are cleared
     * first and then refilled, so a reload does not duplicate entries.
     */
    private void initData() {

        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("book_id",SaveInfo.getBookId(getContext()));
        JsonDataConfig.bookgetmark(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                list.clear();
                list.addAll((List<BookMark>) data);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
            }
        });
    }

    /**
     * Public hook that lets other code reload the bookmarks through the same request.
     */
    public void initRefresh(){
        initData();
    }

    /**
     * Sends the row's aid as mark_id. The row is removed only when the success dialog is
     * dismissed, and by the index captured at the long press, so that index must still point at
     * the same bookmark then.
     */
    public void initDelMark(final int position) {

        Map<String,String> map = new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(getContext()));
        map.put("mark_id",list.get(position).getAid());

        JsonDataConfig.bookdelmark(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                LogUtil.e("####","书签删除成功");
                final CloseDialog dialog = new CloseDialog(getContext());
                dialog.setContent("书签删除成功");
                dialog.setExitname("确定");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
            }
        });
    }
}
