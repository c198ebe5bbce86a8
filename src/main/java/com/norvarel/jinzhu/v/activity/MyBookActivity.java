/*
 * Shows the user's bookshelf as a three-column grid, loaded page by page through
 * bookcollectionList. Tapping a book opens it in ReadingActivity; after confirmation, one selected
 * book is removed through bookadd. The shared state is list (the rows the adapter draws), page
 * (the last page requested), bookid (the book the right button removes), checkList and isShowCheck
 * (checkbox mode). Refresh, load-more and a finished removal all go back through initData, which
 * appends to list.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.MyBookAdapter;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBookActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    SmartRefreshLayout refresh;
    RecyclerView recycler;
    List<BookCollection> list;
    MyBookAdapter adapter;
    String bookid;
    /**
     * The last page requested. Load-more increments it before asking, and refresh and removal
     * reset it to 1.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book);
        init();
    }


    @Override
    public void init() {
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        back = findViewById(R.id.back);
        title.setText("我的书架");
        right.setText("删除");
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        initData(page);
        list = new ArrayList<>();
        checkList = new ArrayList<>();
        adapter = new MyBookAdapter(list, this);
        recycler.setAdapter(adapter);
        listener();

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request. The load-more indicator is finished right
                // away rather than when the data arrives.
                page++;
                initData(page);
                refresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the grid, resets page to 1 and asks for page 1 again.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void listener() {
        right.setOnClickListener(this);
        back.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Opens the reader with the book id as "chapter_id" and "bs" set to "1", and saves
                // that id through SaveInfo first.
                Intent intent = new Intent(MyBookActivity.this, ReadingActivity.class);
                intent.putExtra("chapter_id", list.get(pos).getBook_id());
                intent.putExtra("bs", "1");
                SaveInfo.saveBookId(MyBookActivity.this, list.get(pos).getBook_id());
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new MyBookAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // checkList holds positions as strings, and a tap toggles that position's
                // membership. bookid is set only when a position is added, so it names the most
                // recently added book.
                if (checkList.contains(String.valueOf(pos))) {
                    checkList.remove(String.valueOf(pos));
                } else {
                    checkList.add(String.valueOf(pos));
                    bookid = list.get(pos).getBook_id();
                }
                // Outside checkbox mode the same tap also opens the reader, this time with an
                // extra "mark" of "1".
                if (!isShowCheck) {
                    Intent intent = new Intent(MyBookActivity.this, ReadingActivity.class);
                    intent.putExtra("chapter_id", list.get(pos).getBook_id());
                    intent.putExtra("bs", "1");
                    intent.putExtra("mark", "1");
                    SaveInfo.saveBookId(MyBookActivity.this, list.get(pos).getBook_id());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onLongClick(View view, int pos) {
                if (isShowCheck) {
                    adapter.setShowCheckBox(false);
                    adapter.notifyDataSetChanged();
                    checkList.clear();
                } else {
                    adapter.setShowCheckBox(true);
                    adapter.notifyDataSetChanged();
                }
                isShowCheck = !isShowCheck;
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Removing needs a book chosen by a tap. While bookid is null only a toast is shown.
                if (bookid == null) {
                    Toast.makeText(this, "请选择删除的书籍", Toast.LENGTH_SHORT).show();
                    return;
                }
                // bookmove runs only if the confirmation dialog reports isSure when it is
                // dismissed. Dismissing it any other way does nothing.
                CloseSelectorDialog selectorDialog = new CloseSelectorDialog(this);
                selectorDialog.setContent("确定移除书架吗？");
                selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (selectorDialog.isSure()) {
                            bookmove();
                        }
                    }
                });
                selectorDialog.show();
                break;
        }
    }

    private List<String> checkList;
    private boolean isShowCheck;

    /**
     * 小说列表
     * @param page
     */
    private void initData(int page) {
        // Each call asks for one page and appends the result to list. Callers must clear list
        // first to replace it. A failed later page is stepped back so load-more asks for it again.
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("page", page + "");
        JsonDataConfig.bookcollectionList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Replies for a page beyond the current page value are dropped. For example, after
                // a refresh resets page to 1, a late reply for page 3 is ignored instead of being
                // appended.
                if (page > MyBookActivity.this.page) {
                    return;
                }
                // The result is cast to a collection of BookCollection without a check before it
                // is appended.
                list.addAll((Collection<? extends BookCollection>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String erroinfo) {
                // The step back applies only while page still equals the failed request. For
                // example, if page 3 fails while page is 3, page becomes 2, and the next load-more
                // asks for 3 again. A failed first page is left at 1.
                if (page > 1 && MyBookActivity.this.page == page) {
                    MyBookActivity.this.page--;
                }
            }
        });


    }

    /**
     * 书架移除
     */
    private void bookmove() {
        // The loading dialog stays up during the request and is dismissed in both the success and
        // the error callback.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> map1 = new HashMap<>();
        map1.put("UserToken", SaveInfo.getToken(this));
        map1.put("book_id", bookid);
        // The removal is sent through bookadd with the token and bookid. On success a confirmation
        // dialog is shown, and the shelf reloads only once that dialog is dismissed.
        JsonDataConfig.bookadd(map1, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();

                CloseDialog dialog = new CloseDialog(MyBookActivity.this);
                dialog.setContent("移除成功");
                dialog.setExitname("确定");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // After a removal the shelf is reloaded from page 1, the selected id is
                        // cleared and checkbox mode is turned off. page is reset to 1 as well.
                        list.clear();
                        page = 1;
                        initData(1);
                        dialog.dismiss();
                        bookid = null;
                        adapter.setShowCheckBox(false);
                        adapter.notifyDataSetChanged();
                    }
                });

                dialog.show();

            }

            @Override
            public void error(String erroinfo) {
                loadingDialog.dismiss();
            }
        });
    }
}
