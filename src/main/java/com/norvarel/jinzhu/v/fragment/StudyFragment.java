/*
 * Shows the user's study plan as two lists, courses in progress and courses completed, each with
 * its own empty placeholder. getStudylist posts the saved user token, and its callback splits the
 * StudyPlanBean into the two lists that the adapters were built on. The fetch runs from init, from
 * pull-to-refresh, from the public refresh and from onResume. Tapping a completed course opens its
 * video detail, and the add button opens plan creation.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.StudyCreateActivity;
import com.norvarel.jinzhu.v.adapter.StudyCompleteAdapter;
import com.norvarel.jinzhu.v.adapter.StudyingAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 制定计划
     */
    TextView add;
    /**
     * 刷新
     */
    SmartRefreshLayout refreshlayout;
    /**
     * 正在学习的视频
     */
    RecyclerView studyinglist;
    /**
     * 正在学习的视频空条目
     */
    LinearLayout studyingempty;
    /**
     * 完成学习的视频空条目
     */
    LinearLayout studycompleteempty;
    /**
     * 完成学习的视频
     */
    RecyclerView studycomplete;
    /**
     * Adapter and list pairs are built once in init; every later fetch clears and refills these
     * same list objects, then notifies the adapter.
     */
    StudyingAdapter studyingAdapter;
    List<StudyBean> studyings;
    List<StudyBean> studyCompletes;
    StudyCompleteAdapter studyCompleteAdapter;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void init(View view) {
        // The list fields must be set before getStudylist is called below, because its callback
        // clears them and toggles their visibility.
        add = view.findViewById(R.id.add);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        studyingempty = view.findViewById(R.id.studyingempty);
        studycompleteempty = view.findViewById(R.id.studycompleteempty);
        studycomplete = view.findViewById(R.id.studycomplete);
        studyinglist = view.findViewById(R.id.studyinglist);
        /** 正在学习 */
        studyings = new ArrayList<>();
        studyingAdapter = new StudyingAdapter(studyings, getContext());
        studyinglist.setLayoutManager(new LinearLayoutManager(getContext()));
        studyinglist.setAdapter(studyingAdapter);

        /**完成学习*/
        studyCompletes = new ArrayList<>();
        studyCompleteAdapter = new StudyCompleteAdapter(studyCompletes, getContext());
        studycomplete.setLayoutManager(new LinearLayoutManager(getContext()));
        studycomplete.setAdapter(studyCompleteAdapter);

        getStudylist();
    }

    @Override
    public void logic() {
        add.setOnClickListener(this);
        // Only pull-down refresh is used; pull-up load-more is turned off because the fetch always
        // returns the whole plan at once.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                getStudylist();
            }
        });
        studyCompleteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                // Positions index studyCompletes, the list this adapter was built on, so they line
                // up with what is on screen.
                intent.putExtra("id", studyCompletes.get(pos).getCourse_id());
                startActivity(intent);
            }
        });
    }

    public void refresh() {
        getStudylist();
    }

    /**
     * The spinner is stopped in both the success and the error branch so a failed request does not
     * leave it spinning.
     */
    public void getStudylist() {
        Map<String, String> map = new HashMap();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        JsonDataConfig.getStudylist(getContext(), map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.finishRefresh();
                }
                StudyPlanBean studyPlanBean = (StudyPlanBean) data;
                // A null bean leaves both lists as they were. Otherwise both lists are cleared
                // first, so a section whose data is null is left empty while its placeholder
                // visibility is not changed.
                if (studyPlanBean != null) {
                    studyCompletes.clear();
                    studyings.clear();
                    //正在学习
                    if (studyPlanBean.getPlan() != null) {
                        // For example, a plan of 3 items hides the empty view and shows 3 rows,
                        // while a plan of 0 items shows the empty view and hides the list.
                        if (studyPlanBean.getPlan().size() > 0) {
                            studyingempty.setVisibility(View.GONE);
                            studyinglist.setVisibility(View.VISIBLE);
                            studyings.addAll(studyPlanBean.getPlan());
                        } else {
                            studyingempty.setVisibility(View.VISIBLE);
                            studyinglist.setVisibility(View.GONE);
                        }
                    }
                    studyingAdapter.notifyDataSetChanged();

                    //学习完成
                    if (studyPlanBean.getCurrent() != null) {
                        if (studyPlanBean.getCurrent().size() > 0) {
                            studycompleteempty.setVisibility(View.GONE);
                            studycomplete.setVisibility(View.VISIBLE);
                            studyCompletes.addAll(studyPlanBean.getCurrent());
                        } else {
                            studycompleteempty.setVisibility(View.VISIBLE);
                            studycomplete.setVisibility(View.GONE);
                        }
                    }
                    studyCompleteAdapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                Intent intent = new Intent(getContext(), StudyCreateActivity.class);
                // Request code 12 gets no handling in onActivityResult; the new plan appears
                // because onResume fetches again when this fragment comes back.
                startActivityForResult(intent, 12);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
