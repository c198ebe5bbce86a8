/*
 * Lists the courses of one category, given by the "name", "id" and "type" extras, in a two-column
 * grid with pull-to-refresh and load-more. Each gesture sets the refresh flag and page number and
 * then calls logic.getData(type, page, id). The logic answers with setOndata or onError, which
 * read the same flag to decide whether to replace or append and which gesture to finish. An empty
 * first page swaps in a one-column list holding a single placeholder item. A tap opens one of two
 * detail screens, chosen by the item's video type.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.p.ClassQualityActivityLogic;
import com.norvarel.jinzhu.v.adapter.ClassQualityAdapter;
import com.norvarel.jinzhu.v.interfaces.ClassQualityActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ClassQualityActivity extends BaseActivity implements View.OnClickListener, ClassQualityActivityView,OnItemClickListener{
    LinearLayout back;
    PercentTextView title;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private ClassQualityAdapter adapter;
    private List<ClassAndTeacherInfo> list;
    private ClassQualityActivityLogic logic;
    /**
     * true means the next result replaces the list, and false means it is appended.
     */
    private boolean refresh=true;
    /**
     * One-based page number, advanced before a load-more request and rolled back if that request
     * fails.
     */
    private int page=1;
    private String name="",id="",type="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classquality);
        name=getIntent().getStringExtra("name");
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        init();
    }

    @Override
    public void init() {
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        refreshLayout=findViewById(R.id.refresh);
        recyclerView=findViewById(R.id.rcv);
        title.setText(name);
        list=new ArrayList<>();
        listener();
    }

    @Override
    public void listener() {
       back.setOnClickListener(this);
       GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
       recyclerView.setLayoutManager(gridLayoutManager);
       // The adapter holds this same list instance, so changing list and calling
       // notifyDataSetChanged is how the grid updates.
       adapter=new ClassQualityAdapter(list,this);
       recyclerView.setAdapter(adapter);
       refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
           @Override
           public void onLoadMore(RefreshLayout refreshLayout) {
               refresh=false;
               // The page is advanced before the request; onError undoes it so a retry asks for
               // the same page.
               page=page+1;
               logic.getData(type,page,id);
           }

           @Override
           public void onRefresh(RefreshLayout refreshLayout) {
               refresh=true;
               page=1;
               logic.getData(type,page,id);
           }
       });
       adapter.setOnItemClickListener(this);
       logic=new ClassQualityActivityLogic(ClassQualityActivity.this,this);
       // The first load uses page 1 with refresh still true, so its result replaces the list.
       logic.getData(type,page,id);
    }

    @Override
    public void onClick(View view) {
     logic.onClick(view);

    }

    @Override
    public void setOndata(List<ClassAndTeacherInfo> datalist) {
        if (refresh){
           // The first load doesn't come from a pull gesture, so finishRefresh is called only if a
           // refresh is actually showing.
           if (refreshLayout.isRefreshing()){
               refreshLayout.finishRefresh();
           }
           if (datalist.size()==0){
               // show a single empty-state item in a full-width list
               list.clear();
               recyclerView.setLayoutManager(new LinearLayoutManager(ClassQualityActivity.this));
               ClassAndTeacherInfo classAndTeacherInfo=new ClassAndTeacherInfo();
               classAndTeacherInfo.setEmpty(true);
               list.add(classAndTeacherInfo);
           }else {
               // The grid manager is restored here in case an earlier empty result had switched to
               // the single-column list.
               recyclerView.setLayoutManager(new GridLayoutManager(this,2));
               list.clear();
               list.addAll(datalist);
           }
        }else {
            refreshLayout.finishLoadMore();
                int size = list.size();
                // Inserting at index size is the same as appending to the end.
                list.addAll(size, datalist);
            }
        // One notify covers replace, append and empty-state results alike.
        adapter.notifyDataSetChanged();
        }


    @Override
    public void onError() {
        if (!refresh){
            refreshLayout.finishLoadMore();
            // Example: a load-more for page 3 fails, page drops back to 2, and the next load-more
            // asks for page 3 again.
            page=page-1;
        }else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(int pos) {
        // Video type "2" opens ClassVideoDetailActivity and any other value opens
        // ClassDetailActivity; both get the item's aid as the "id" extra.
        if ("2".equals(list.get(pos).getVideo_type())){
            Intent intent=new Intent(this,ClassVideoDetailActivity.class);
            intent.putExtra("id",list.get(pos).getAid());
            startActivity(intent);
        }else {
            Intent intent=new Intent(this,ClassDetailActivity.class);
            intent.putExtra("id",list.get(pos).getAid());
            startActivity(intent);
        }
    }
}
