/*
 * Shows the user's collected books in a three-column grid with pull-to-refresh and load-more
 * paging. The page number lives in page. logic() builds a BookCaseFragmentLogic whose results come
 * back through setReadingData, while initData fetches page 1 directly with
 * JsonDataConfig.bookcollectionList whenever the fragment resumes or plays its enter animation.
 * listbook is the one list the adapter draws from, so every load edits it in place and then
 * notifies the adapter. Tapping a book opens ReadingActivity and records its id with SaveInfo. A
 * per-item button calls bookadd and drops the book from the list once the confirmation dialog
 * closes.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.p.BookCaseFragmentLogic;
import com.norvarel.jinzhu.v.activity.ReadingActivity;
import com.norvarel.jinzhu.v.adapter.MyBookCaseAdapter;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.BookCaseFragmentView;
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

public class BookCaseFragment extends BaseFragment implements BookCaseFragmentView{
    MyBookCaseAdapter myBookCaseAdapter;
    BookCaseFragmentLogic logic;
    /**
     * Backing list handed to myBookCaseAdapter in init; loads clear and refill it rather than
     * reassigning it, so the adapter keeps seeing the same list.
     */
    List<BookCollection> listbook;
    /**
     * Page to request next, starting at 1; load-more increments it, while refresh, resume and the
     * enter animation reset it to 1.
     */
    int page = 1;
    /**
     * True while checkbox mode is off; item taps open the reader only in that state.
     */
    private boolean isShowCheck = true;
    /**
     * Marks that a load has already been started for the current appearance, so onResume and
     * onCreateAnimation do not both fetch; onPause clears it.
     */
    private boolean isGetData = false;
    /**
     * True until the first setReadingData call, which replaces the list whatever state the refresh
     * layout is in.
     */
    private boolean isFirst = true;
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    TextView tv_reading;
    TextView tv_readtime;
    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_case;
    }

    @Override
    public void init(View view) {
        tv_reading = (TextView) view.findViewById(R.id.tv_reading);
        tv_readtime = (TextView) view.findViewById(R.id.tv_readtime);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        // Runs before logic() has created the logic object; getData skips the call while logic is
        // null.
        getData();
        // Starts as a 3-column grid; setReadingData swaps in a one-column linear layout when it
        // shows the empty placeholder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        recycler.setLayoutManager(gridLayoutManager);
        listbook = new ArrayList<>();
        myBookCaseAdapter = new MyBookCaseAdapter(listbook,getContext());
        recycler.setAdapter(myBookCaseAdapter);
        myBookCaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // In checkbox mode (isShowCheck false) a tap does not open the reader.
                if(isShowCheck){
                    Intent read = new Intent(getContext(), ReadingActivity.class);
                    // The book id goes as chapter_id with bs and mark set to "1", and SaveInfo
                    // keeps it so BookReadDirectoryFragment can later load this book's directory.
                    read.putExtra("chapter_id",listbook.get(pos).getBook_id());
                    read.putExtra("bs","1");
                    read.putExtra("mark","1");
                    SaveInfo.saveBookId(getContext(),listbook.get(pos).getBook_id());
                    startActivity(read);
                }
            }
        });
        myBookCaseAdapter.setViewOnClickListener(new MyBookCaseAdapter.ViewOnClickListener() {
            @Override
            public void onClickListener(View view, final int position) {
                // Captured as an object before the request, so the later remove(book) drops this
                // exact entry even if positions have shifted.
                final BookCollection book = listbook.get(position);
                final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                Map<String,String> map1 = new HashMap<>();
                map1.put("UserToken", SaveInfo.getToken(getContext()));
                map1.put("book_id",listbook.get(position).getBook_id());
                // Sends the token and book id through bookadd; the loading dialog is dismissed on
                // both success and error, and on error the list is left untouched.
                JsonDataConfig.bookadd(map1, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        final CloseDialog dialog = new CloseDialog(getContext());
                        dialog.setContent("移除成功");
                        dialog.setExitname("确定");
                        // The book leaves the list only when the confirmation dialog is dismissed,
                        // so the grid changes after the user closes it.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dialog.dismiss();
                                listbook.remove(book);
                                myBookCaseAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void error(String e) {
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Turns checkbox mode on: the adapter draws check boxes and item taps stop opening the reader.
     */
    public void initShow(){
        myBookCaseAdapter.setShowCheckBox(true);
        myBookCaseAdapter.notifyDataSetChanged();
        isShowCheck = false;
    }

    /**
     * Turns checkbox mode off and lets item taps open the reader again.
     */
    public void initCancle(){
        myBookCaseAdapter.setShowCheckBox(false);
        myBookCaseAdapter.notifyDataSetChanged();
        isShowCheck = true;
    }

    @Override
    public void logic() {
        // Created here, after init, so the refresh callbacks below and getData can reach it; the
        // first request uses the current page, normally 1.
        logic = new BookCaseFragmentLogic(getContext(),this);
        logic.initData(page);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 is shown, load-more asks for page 2; its result
                // reaches setReadingData while isLoading is true and is appended.
                page++;
                logic.initData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                logic.initData(page);
                LogUtil.e("####refresh","refresh");
            }
        });
    }

    @Override
    public void setReadingData(List<BookCollection> list) {
        tv_reading.setVisibility(View.GONE);
        if(isFirst){
            isFirst = false;
            if(list.size() == 0){
                listbook.clear();
                recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                BookCollection info = new BookCollection();
                info.setEmpty(true);
                listbook.add(info);
            }else {
                recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                listbook.clear();
                listbook.addAll(list);
            }
        }else {
            // The refresh animation started by onRefresh is stopped before the contents are
            // replaced.
            if(refresh.isRefreshing()){
                refresh.finishRefresh();
                listbook.clear();
                if(list.size() == 0){
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    BookCollection info = new BookCollection();
                    info.setEmpty(true);
                    listbook.add(info);
                }else {
                    recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    listbook.clear();
                    listbook.addAll(list);
                }
            }
            if(refresh.isLoading()){
                refresh.finishLoadMore();
                int siz = listbook.size();
                listbook.addAll(siz,list);
            }
        }
        myBookCaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void setReadFinishData(List<BookCollection> list) {


    }

    @Override
    public void refreshLoad() {
        refresh.finishRefresh();
    }

    public void getData(){
        if(logic != null){
            logic.getData(page);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if(enter && !isGetData){
            isGetData = true;
            page = 1;
            initData();
            LogUtil.e("####","刷新2222");
        }else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        if(!isGetData){
            page = 1;
            initData();
            LogUtil.e("####","刷新");
            isGetData = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next onResume fetches fresh data.
        isGetData = false;
    }

    /**
     * Fetches the page held in page directly, bypassing the logic object and setReadingData.
     * Success replaces listbook with the result as a Collection of BookCollection, without the
     * empty placeholder or a layout swap, and does not touch the refresh indicators.
     */
    public void initData(){
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("page",""+page);
        JsonDataConfig.bookcollectionList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                listbook.clear();
                listbook.addAll((Collection<? extends BookCollection>) data);
                myBookCaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // Steps page back by one, never below 1, so the next load-more asks for the same
                // page again.
                if(page > 1){
                    page--;
                }
            }
        });
    }

    /**
     * Resets paging and reloads page 1 through initData.
     */
    public void initRefresh(){
        page = 1;
        initData();
    }
}
