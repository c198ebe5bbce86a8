/*
 * Shows a paged list of books for the column given by the "name" and "column_id" extras.
 * WorkplaceActivityLogic delivers each page through setData and each failure through setError.
 * setData tells a first load, a pull-to-refresh and a load-more apart using the isFirst flag and
 * the SmartRefreshLayout state. An empty reply is shown as one WorkBook flagged empty. Tapping a
 * row opens BookInfoActivity with that book's aid and name.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.p.WorkplaceActivityLogic;
import com.norvarel.jinzhu.v.adapter.WorkAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.WorkplaceActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkplaceActivity extends BaseActivity implements WorkplaceActivityView,View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    RecyclerView rcv;
    SmartRefreshLayout refresh;
    /**
     * The adapter holds this same list object, so setData changes list in place and then notifies
     * the adapter rather than replacing the list.
     */
    WorkAdapter adapter;
    List<WorkBook>list;
    WorkplaceActivityLogic logic;
    //控制请求数据第一次和之后好判断
    private boolean isFirst=true;
    //请求的页数
    private int page=1;
    private String name="";
    private String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workplace);
        name=getIntent().getStringExtra("name");
        id=getIntent().getStringExtra("column_id");
        init();
    }

    @Override
    public void init() {
        list=new ArrayList<>();
        back = findViewById(R.id.back);
        title=findViewById(R.id.title);
        refresh=findViewById(R.id.refresh);
        rcv=findViewById(R.id.rcv);
        title.setText(name);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter =new WorkAdapter(list,this);
        rcv.setAdapter(adapter);
        logic=new WorkplaceActivityLogic(this,this);
        logic.getData(page,id);
        listener();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent= new Intent(WorkplaceActivity.this,BookInfoActivity.class);
                intent.putExtra("id",list.get(pos).getAid());
                intent.putExtra("bookname",list.get(pos).getBook_name());
                startActivity(intent);
            }
        });
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setData(List<WorkBook> data) {
        // The first reply ignores the refresh layout state; later replies are sorted by whether a
        // refresh or a load-more is running.
        if (isFirst){
            isFirst=false;
            if (data.size()==0){
                list.clear();
                WorkBook info=new WorkBook();
                info.setEmpty(true);
                list.add(info);
            }else {
                list.addAll(data);
            }
        }else {
            if (refresh.isRefreshing()){
                refresh.finishRefresh();
                // A refresh replaces every row, so an empty refresh shows just the placeholder.
                list.clear();
                if (data.size()==0){
                    WorkBook info=new WorkBook();
                    info.setEmpty(true);
                    list.add(info);
                }else {
                    list.addAll(data);
                }
            }
            // An empty load-more page appends nothing and adds no placeholder, so the existing
            // rows stay.
            if (refresh.isLoading()){
                refresh.finishLoadMore();
                int siz =list.size();
                list.addAll(siz,data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {
        if (refresh.isLoading()){
            refresh.finishLoadMore();
            // A failed load-more steps page back by one; a failed refresh only stops the spinner
            // and keeps the current rows.
            page--;
        }
        if (refresh.isRefreshing()){
            refresh.finishRefresh();
        }
    }
}
