/*
 * Shows the user's bookshelf as a three-column grid loaded page by page from
 * JsonDataConfig.bookcollectionList, with pull-to-refresh and load-more, and lets the user open a
 * book in ReadingActivity or remove one. Tapping a book records its id in bookid, and a long press
 * toggles the adapter's checkbox mode; while that mode is on, a tap only selects a book instead of
 * opening it. The delete button asks for confirmation, then bookmove sends the removal and, once
 * the success dialog closes, reloads from page 1. The list field is handed to the adapter at
 * construction, and each load appends to it and notifies the adapter.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.RecAdapter;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends AppCompatActivity rather than BaseActivity, so it skips BaseActivity's StartActivity
 * check, the AppAplication activity lists and the Aria registration.
 */
public class BookCaseActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recycler;
    PercentTextView title;
    PercentTextView right;
    LinearLayout back;
    SmartRefreshLayout refresh;

    /**
     * Books shown in the grid; each load appends to it, and a refresh or a completed removal
     * clears it first.
     */
    List<BookCollection> list;

    /**
     * page is the last page requested; load-more increments it before the call, and a failed load
     * may roll it back.
     */
    int page = 1;
    int state = 1;

    private RecAdapter adapter;
    private List<String> checkList;
    /**
     * True while the adapter shows checkboxes; a tap then only selects a book instead of opening
     * it.
     */
    private boolean isShowCheck;

    /**
     * Id of the last tapped book, the only one the delete button removes. null means nothing is
     * selected, and a successful removal resets it to null.
     */
    String bookid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_case);
        // Order matters: initView creates list before refreshUI builds the adapter with it, and
        // initListener needs the adapter to exist.
        initView();
        refreshUI();
        initListener();
        initData(page);
    }

    private void refreshUI() {
        // The first call builds the adapter; later calls only notify it of changes.
        if (adapter == null) {
            adapter = new RecAdapter(BookCaseActivity.this, list);
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new RecAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (checkList.contains(String.valueOf(position)))
                    checkList.remove(String.valueOf(position));
                else {
                    // Selection happens in both modes, so opening a book also makes it the delete
                    // target.
                    bookid = list.get(position).getBook_id();
                }
                // Outside checkbox mode, the tap opens ReadingActivity with the book id as
                // chapter_id and also saves the id through SaveInfo.saveBookId.
                if (!isShowCheck) {
                    Intent read = new Intent(BookCaseActivity.this, ReadingActivity.class);
                    read.putExtra("chapter_id", list.get(position).getBook_id());
                    read.putExtra("bs", "1");
                    read.putExtra("mark", "1");
                    SaveInfo.saveBookId(BookCaseActivity.this, list.get(position).getBook_id());
                    startActivity(read);
                }

            }

            @Override
            public boolean onLongClick(View view, int position) {
                // Each long press flips checkbox mode, so the first shows the checkboxes and the
                // second hides them.
                if (isShowCheck) {
                    adapter.setShowCheckBox(false);
                    refreshUI();
                } else {
                    adapter.setShowCheckBox(true);
                    refreshUI();
                }
                isShowCheck = !isShowCheck;
                return false;
            }
        });
    }

    private void initView() {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        back = (LinearLayout) findViewById(R.id.back);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);


        back.setOnClickListener(this);
        right.setOnClickListener(this);
        title.setText("我的书架");
        right.setText("删除");
        recycler.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        list = new ArrayList<>();
        checkList = new ArrayList<>();


        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and finishLoadMore is called right away
                // rather than when the response arrives.
                page++;
                initData(page);
                refresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and restarts at page 1 so that the reload does not
                // append onto old rows.
                list.clear();
                page = 1;
                initData(page);
                refresh.finishRefresh();
            }
        });
    }

    /**
     * The page parameter shadows the field, so the field is reached as BookCaseActivity.this.page.
     */
    private void initData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("page", "" + page);
        JsonDataConfig.bookcollectionList(map, new OnDataStateListener() {
            @Override
            public void getData(Object t) {
                // The result is cast to a collection of BookCollection and appended, so pages
                // accumulate in order of arrival.
                list.addAll((Collection<? extends BookCollection>) t);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                // A failed load-more is rolled back only if it is still the newest request. For
                // example, if page 3 fails while the field is 3, the field drops to 2 and the next
                // load-more asks for page 3 again; if a refresh has reset the field to 1, nothing
                // changes.
                if (page > 1 && page == BookCaseActivity.this.page) {
                    BookCaseActivity.this.page--;
                }
                Toast.makeText(BookCaseActivity.this, error, Toast.LENGTH_SHORT).show();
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
                // bookid is null when no book has been tapped since the screen opened or since the
                // last removal, so a toast asks the user to choose one.
                if (bookid == null) {
                    Toast.makeText(this, "请选择删除的书籍", Toast.LENGTH_SHORT).show();
                } else {
                    final CloseSelectorDialog selectorDialog = new CloseSelectorDialog(this);
                    selectorDialog.setContent("确定移除书架吗？");
                    selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog11) {
                            // The removal runs only if the dialog reports confirmation through
                            // isSure when it is dismissed.
                            if (selectorDialog.isSure()) {
                                bookmove();
                            }
                        }
                    });
                    selectorDialog.show();

                }
                break;
        }
    }

    private void bookmove() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> map1 = new HashMap<>();
        map1.put("UserToken", SaveInfo.getToken(this));
        // The selected book's id is sent with the user token through JsonDataConfig.bookadd.
        map1.put("book_id", bookid);
        JsonDataConfig.bookadd(map1, new OnDataStateListener() {
            @Override
            public void getData(Object t) {
                // Clearing bookid first means a second delete tap needs a new selection.
                bookid = null;
                loadingDialog.dismiss();
                final CloseDialog closeDialog = new CloseDialog(BookCaseActivity.this);
                closeDialog.setContent("移除成功");
                closeDialog.setExitname("确定");
                closeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog11) {
                        // After the success dialog closes, the grid is rebuilt from page 1 and
                        // checkbox mode is turned off.
                        list.clear();
                        page = 1;
                        initData(1);
                        closeDialog.dismiss();
                        adapter.setShowCheckBox(false);
                        adapter.notifyDataSetChanged();
                        isShowCheck = false;
                    }
                });
                closeDialog.show();
            }

            @Override
            public void error(String error) {
                // On failure only the loading dialog closes; bookid is kept, so the user can press
                // delete again for the same book.
                loadingDialog.dismiss();
            }
        });
    }

}
