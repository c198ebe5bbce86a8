/*
 * Searches books as the user types. Each change to the search text sends a keyword search for page
 * 1 through JsonDataConfig.booksearch, and the results replace the list shown in the RecyclerView.
 * Tapping a result opens BookInfoActivity with the book's aid and name as the "id" and "bookname"
 * extras that screen reads. The cancel view closes the screen.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.BookSearchAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索书籍
 */

public class BookSearchActivity extends BaseActivity {
    EditText searchhead;
    RecyclerView rcv;
    PercentTextView cancel;
    /**
     * Handed to the adapter and refilled in place on each response, never replaced.
     */
    List<WorkBook> list;
    BookSearchAdapter adapter;
    /**
     * Sent with every search; nothing here changes it from 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        init();
    }

    @Override
    public void init() {
        searchhead = (EditText) findViewById(R.id.searchhead);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        cancel = (PercentTextView) findViewById(R.id.cancel);
        list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookSearchAdapter(list, this);
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                //跳详情
                Intent intent = new Intent(BookSearchActivity.this, BookInfoActivity.class);
                // pos indexes the list as last refilled, so it matches the row that was tapped.
                intent.putExtra("id", list.get(pos).getAid());
                intent.putExtra("bookname", list.get(pos).getBook_name());
                startActivity(intent);
            }
        });
        listener();
    }

    @Override
    public void listener() {
        searchhead.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit, so typing "abc" sends three requests: "a", "ab" and "abc".
                // Clearing the box shows the empty-input toast instead of searching.
                if (!TextUtils.isEmpty(searchhead.getText().toString())) {
                    initData(page);
                } else {
                    LogUtil.toast(BookSearchActivity.this, "输入内容不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 搜索
     */
    private void initData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        // Captured when the request starts, so the callbacks can compare it with the text at reply
        // time.
        final String keyword = searchhead.getText().toString();
        map.put("keyword", keyword);
        map.put("page", page + "");
        JsonDataConfig.booksearch(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Each response replaces the results. Responses for a keyword that no longer
                // matches the input are ignored.
                if (!keyword.equals(searchhead.getText().toString())) {
                    return;
                }
                // Cleared and refilled in place. data must be a collection of WorkBook; the cast
                // is unchecked, so a wrong element type only fails when an item is read.
                list.clear();
                list.addAll((Collection<? extends WorkBook>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // Errors for a keyword that no longer matches the input are dropped without a
                // toast.
                if (keyword.equals(searchhead.getText().toString())) {
                    LogUtil.toast(BookSearchActivity.this, e);
                }
            }
        });
    }
}
