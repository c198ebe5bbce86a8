/*
 * Searches books live as the user types. Each text change with non-empty text sends a booksearch
 * request for the current keyword, and its results replace the list shown by WorkAdapter. Tapping
 * a result opens BookInfoActivity with the book's aid and name. Every callback compares the
 * keyword it was sent with against the current text, so answers to older keywords that arrive late
 * are dropped.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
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
import com.norvarel.jinzhu.v.adapter.WorkAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBookSearchActivity extends BaseActivity {
    EditText searchhead;
    RecyclerView rcv;
    private List<WorkBook> list;
    private WorkAdapter adapter;
    /**
     * Only read, never changed here, so every search asks for page 1.
     */
    int page = 1;
    PercentTextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_book_search);
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        searchhead = (EditText) findViewById(R.id.searchhead);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        cancel = (PercentTextView) findViewById(R.id.cancel);
        list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(AllBookSearchActivity.this));
        adapter = new WorkAdapter(list, AllBookSearchActivity.this);
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(AllBookSearchActivity.this, BookInfoActivity.class);
                intent.putExtra("id", list.get(pos).getAid());
                intent.putExtra("bookname",list.get(pos).getBook_name());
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
                // Clearing the field shows a toast instead of searching, and the previous results
                // stay on screen.
                if (!TextUtils.isEmpty(searchhead.getText().toString())) {
                    initData(page);
                } else {
                    LogUtil.toast(AllBookSearchActivity.this, "输入内容不能为空");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(AllBookSearchActivity
                .this));
        // Captured at send time so the callbacks can tell whether the text has changed since this
        // request.
        final String keyword = searchhead.getText().toString();
        map.put("keyword", keyword);
        map.put("page", page + "");
        JsonDataConfig.booksearch(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Typing "ab" sends a request for "a" and then one for "ab". If the "a" answer
                // comes back last, the field reads "ab", so that answer is ignored and does not
                // overwrite the newer results.
                if (!keyword.equals(searchhead.getText().toString())) {
                    return;
                }
                list.clear();
                // The response is cast to a list of WorkBook, and it replaces the old results
                // rather than being appended.
                list.addAll((List<WorkBook>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // A failure is reported only if its keyword is still the one in the field.
                if (keyword.equals(searchhead.getText().toString())) {
                    LogUtil.toast(AllBookSearchActivity.this, "搜索失败");
                }
            }
        });
    }
}
