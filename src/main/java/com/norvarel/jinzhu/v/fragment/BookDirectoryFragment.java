/*
 * Shows a book's chapter directory and opens ReadingActivity on a tapped chapter. The directory is
 * fetched with JsonDataConfig.bookdirectory for the book id passed as the "id" argument. Rows are
 * kept in ownList, and the same list is also published through the static field list. getList on
 * any instance therefore returns the list of the instance whose logic() ran last.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.norvarel.jinzhu.v.adapter.BookDirectoryAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDirectoryFragment extends BaseFragment {

    RecyclerView rcv;
    BookDirectoryAdapter adapter;
    /**
     * Static, so every instance shares it; logic() points it at the current instance's ownList.
     */
    static List<BookDirectory> list;
    private List<BookDirectory> ownList;

    private String id;
    private boolean isbuy;
    @Override
    public void onStart(Bundle savedInstanceState) {
        id = getArguments().getString("id","");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_directory;
    }

    @Override
    public void init(View view) {
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
    }

    @Override
    public void logic() {
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        ownList = new ArrayList<>();
        // Publishes this instance's list to getList callers, such as
        // BookReadDirectoryFragment.initData.
        list = ownList;
        getdata(id, getContext());
        adapter = new BookDirectoryAdapter(ownList,getContext());
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getContext(), ReadingActivity.class);
                // The chapter's aid goes as chapter_id, with bs and mark set to "0" where the
                // bookcase passes "1".
                intent.putExtra("chapter_id",ownList.get(pos).getAid());
                intent.putExtra("bs","0");
                intent.putExtra("mark","0");
                startActivity(intent);
            }
        });
    }


    /**
     * On success, ownList is replaced and the adapter created in logic() is redrawn; on failure,
     * only the error text is shown as a toast.
     */
    public  void getdata(String id, final Context context){
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("book_id",id);
        JsonDataConfig.bookdirectory(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                ownList.clear();
                ownList.addAll((Collection<? extends BookDirectory>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
            }
        });
    }

    /**
     * Returns the static list: the ownList of the last instance whose logic() ran, or null if none
     * has.
     */
    public List<BookDirectory> getList(){
        return list;
    }
}
