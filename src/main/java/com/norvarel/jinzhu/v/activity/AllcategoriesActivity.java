/*
 * Shows all book categories in a two-column grid and opens WorkplaceActivity for the tapped one.
 * init finds the views, creates the list and adapter, requests data from
 * AllcategoriesActivityLogic and then attaches listeners. Results arrive in setData, which appends
 * them to that list and refreshes the grid.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookClass;
import com.norvarel.jinzhu.p.AllcategoriesActivityLogic;
import com.norvarel.jinzhu.v.adapter.AllcategoriesAdapter;
import com.norvarel.jinzhu.v.interfaces.AllcategoriesActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllcategoriesActivity extends BaseActivity implements View.OnClickListener, AllcategoriesActivityView{
    LinearLayout back;
    PercentTextView title;
    RecyclerView rcv;
    SmartRefreshLayout refresh;
    List<BookClass> list;
    AllcategoriesAdapter adapter;
    AllcategoriesActivityLogic logic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcategories);
        init();
    }

    @Override
    public void init() {
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        refresh=findViewById(R.id.refresh);
        rcv=findViewById(R.id.rcv);

        title.setText("全部分类");

        // The adapter holds this same list instance, so additions from setData appear after
        // notifyDataSetChanged without a new adapter.
        list=new ArrayList<>();
        rcv.setLayoutManager(new GridLayoutManager(this,2));
        adapter=new AllcategoriesAdapter(list,this);
        rcv.setAdapter(adapter);

        logic=new AllcategoriesActivityLogic(this,this);
        logic.getData();

        // listener() must run after the adapter exists, because it registers the item click on it.
        listener();

    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(AllcategoriesActivity.this, WorkplaceActivity.class);
                // The tapped category's aid is sent as column_id and its name as name; pos indexes
                // the same list the adapter shows.
                intent.putExtra("column_id",list.get(pos).getAid());
                intent.putExtra("name",list.get(pos).getName());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Only the back view is handled; any other id does nothing.
        switch (view.getId()){
            case R.id.back://返回
                finish();
                break;

        }
    }



    @Override
    public void setData(List<BookClass> data) {
        // Appends without clearing, so a second delivery adds the categories again after the first
        // ones.
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {

    }
}
