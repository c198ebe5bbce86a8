/*
 * Shows two course lists, one for courses in the study plan and one for the remaining courses, and
 * submits the chosen plan to the server. Both lists are filled by getStudylist through
 * JsonDataConfig.getStudyplanlist. Tapping an item moves it from one list to the other, capped at
 * six planned courses, and swaps each list with its empty placeholder as it fills or empties.
 * Tapping add runs createStudy, which sends the planned course ids as one comma-separated value
 * and closes the screen on success.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.StudyBean;
import com.norvarel.jinzhu.m.bean.StudyPlanBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.StudyCourseAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCreateActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView studyinglist,studycomplete;
    LinearLayout back,studyingempty,studycompleteempty;
    TextView add;
    SmartRefreshLayout refreshlayout;
    /**
     * plans backs studyinglist and noplans backs studycomplete; each adapter holds the same list
     * instance, so every change is made in place and followed by notifyDataSetChanged.
     */
    List<StudyBean> plans,noplans;
    StudyCourseAdapter studyingAdapter,studyCompleteAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studycreate);
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        add = (TextView) findViewById(R.id.add);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        studyingempty = (LinearLayout) findViewById(R.id.studyingempty);
        studycompleteempty = (LinearLayout) findViewById(R.id.studycompleteempty);
        studycomplete = (RecyclerView) findViewById(R.id.studycomplete);
        studyinglist = (RecyclerView) findViewById(R.id.studyinglist);
        plans = new ArrayList<>();
        studyingAdapter = new StudyCourseAdapter(plans,this);
        // setPlan(true) marks this adapter as the planned list; the second adapter gets false.
        studyingAdapter.setPlan(true);
        studyingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The item is added to noplans before it is removed from plans, so get(pos) still
                // reads the tapped item rather than the one that shifts into pos after removal.
                noplans.add(plans.get(pos));
                plans.remove(pos);
                studyingAdapter.notifyDataSetChanged();
                studyCompleteAdapter.notifyDataSetChanged();
                // When the last planned course leaves, the empty placeholder replaces the list.
                if(plans.size()==0){
                    studyingempty.setVisibility(View.VISIBLE);
                    studyinglist.setVisibility(View.GONE);
                }
                // The visibility check means the placeholder is only swapped when the completed
                // side was showing it, for example when its first item arrives.
                if(noplans.size()>0&&studycompleteempty.getVisibility()==View.VISIBLE){
                    studycompleteempty.setVisibility(View.GONE);
                    studycomplete.setVisibility(View.VISIBLE);
                }
            }
        });
        studyinglist.setLayoutManager(new LinearLayoutManager(this));
        studyinglist.setAdapter(studyingAdapter);
        // noplans is assigned after the first click listener is set; that listener only reads the
        // field when tapped, by which point it is set.
        noplans = new ArrayList<>();
        studyCompleteAdapter = new StudyCourseAdapter(noplans,this);
        studyCompleteAdapter.setPlan(false);
        studyCompleteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A seventh course is refused: with six already planned, a toast is shown and
                // neither list changes.
                if(plans.size()==6){
                    LogUtil.toast(StudyCreateActivity.this,"计划课程已达上限！");
                    return;
                }
                plans.add(noplans.get(pos));
                noplans.remove(pos);
                studyingAdapter.notifyDataSetChanged();
                studyCompleteAdapter.notifyDataSetChanged();
                // A GONE planned list means its placeholder is showing, so the first course moved
                // in brings the list back.
                if(studyinglist.getVisibility()==View.GONE){
                    studyingempty.setVisibility(View.GONE);
                    studyinglist.setVisibility(View.VISIBLE);
                }
                if(noplans.size()==0){
                    studycompleteempty.setVisibility(View.VISIBLE);
                    studycomplete.setVisibility(View.GONE);
                }
            }
        });
        studycomplete.setLayoutManager(new LinearLayoutManager(this));
        studycomplete.setAdapter(studyCompleteAdapter);
        // The request is asynchronous; placeholder visibility for the first display is set in its
        // callback.
        getStudylist();
        listener();
    }

    @Override
    public void listener() {
        add.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    public void getStudylist(){
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        JsonDataConfig.getStudyplanlist(this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The refresh animation is ended on both success and error, so a pull never stays
                // spinning.
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.finishRefresh();
                }
                // A null result leaves both lists and their views untouched.
                StudyPlanBean studyPlanBean = (StudyPlanBean) data;
                if(studyPlanBean!=null){
                    // Both lists are cleared before refilling, so reloading does not duplicate
                    // entries. If getPlan() is null, plans stays empty but its adapter is not
                    // notified and visibility is left as it was.
                    noplans.clear();
                    plans.clear();
                    if(studyPlanBean.getPlan()!=null){
                        if(studyPlanBean.getPlan().size()>0){
                            studyingempty.setVisibility(View.GONE);
                            studyinglist.setVisibility(View.VISIBLE);
                            plans.addAll(studyPlanBean.getPlan());
                        }else {
                            studyingempty.setVisibility(View.VISIBLE);
                            studyinglist.setVisibility(View.GONE);
                        }
                        studyingAdapter.notifyDataSetChanged();
                    }
                    if(studyPlanBean.getCourse()!=null){
                        if(studyPlanBean.getCourse().size()>0){
                            studycompleteempty.setVisibility(View.GONE);
                            studycomplete.setVisibility(View.VISIBLE);
                            noplans.addAll(studyPlanBean.getCourse());
                        }else {
                            studycompleteempty.setVisibility(View.VISIBLE);
                            studycomplete.setVisibility(View.GONE);
                        }
                        // Logs how many unplanned courses were loaded.
                        LogUtil.e("noplas",""+noplans.size());
                        studyCompleteAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(String e) {
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    public void createStudy(){
        // Submitting needs at least one planned course; otherwise a toast is shown and no request
        // is sent.
        if(plans.size()==0){
            LogUtil.toast(StudyCreateActivity.this,"请先添加课程！");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        // The ids are joined with commas in list order, e.g. planned courses with ids 3, 7 and 12
        // give "3,7,12".
        String id = "";
        for (int i =0 ;i<plans.size(); i++){
            if(i==0){
                id+=plans.get(i).getCourse_id();
            }else{
                id+=","+plans.get(i).getCourse_id();
            }
        }
        map.put("course_id", id);
        JsonDataConfig.getStudyplanlcreate(this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The response content is not read; success just closes the screen.
                finish();
            }

            @Override
            public void error(String e) {
                // The server's error text is shown as is and the screen stays open.
                LogUtil.toast(StudyCreateActivity.this,e);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.add:
                createStudy();
                break;
        }
    }
}
