/*
 * Lists either teachers or courses, chosen by the "type" argument, with paging driven from outside
 * instead of by a refresh layout of its own. The owner calls setRefresh(true) to reload page 1 or
 * setRefresh(false) to fetch the next page, and is told through OnRefreshListener when the request
 * ends, on success or failure and before the rows change. Both request methods share the refresh
 * flag, the page counter and the list bound to ClassAndTeacherAdapter, and a tap opens a course or
 * teacher screen depending on the row.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClasslistFragment extends BaseFragment {

    RecyclerView rcv;

    private ClassAndTeacherAdapter adapter;
    private List<ClassAndTeacherInfo> classAndTeacherInfos;

    /**
     * Read from the fragment arguments in onStart with an empty default; type picks the request,
     * and id is sent as teacher_id for course lists.
     */
    private String id,type;

    /**
     * True means the next result replaces the rows and false that it is appended; it also picks
     * which OnRefreshListener callback fires.
     */
    private boolean refresh = true;
    private int page = 1;
    OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        // The fragment must be created with arguments, because getArguments() is used here without
        // a null check.
        id = getArguments().getString("id","");
        type = getArguments().getString("type","");

    }

    @Override
    public int getLayoutId() {
        return R.layout.recycleview_noscrollview;
    }

    @Override
    public void init(View view) {

        classAndTeacherInfos = new ArrayList<>();
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ClassAndTeacherAdapter(classAndTeacherInfos,getContext());

        rcv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Rows without a classtype are courses: video_type "2" opens the video course
                // screen and any other value the regular one, both with the row's aid as "id".
                if (TextUtils.isEmpty(classAndTeacherInfos.get(pos).getClasstype())){
                    if ("2".equals(classAndTeacherInfos.get(pos).getVideo_type())){
                        Intent intent = new Intent(getContext(),ClassVideoDetailActivity.class);
                        intent.putExtra("id",classAndTeacherInfos.get(pos).getAid());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getContext(),ClassDetailActivity.class);
                        intent.putExtra("id",classAndTeacherInfos.get(pos).getAid());
                        startActivity(intent);
                    }
                }

                // A classtype of "1" opens TeacherActivity, with the row's user_id passed in a
                // Bundle.
                if ("1".equals(classAndTeacherInfos.get(pos).getClasstype())){
                    Intent intent = new Intent(getContext(), TeacherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id",classAndTeacherInfos.get(pos).getUser_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void logic() {

        getData();

    }

    private void getData() {

        // type "1" loads teachers and "2" loads courses for the teacher in id; any other type
        // sends no request.
        if ("1".equals(type)){
            getTeacherListData();
        }

        if ("2".equals(type)){
            getClassListData();
        }

        if ("3".equals(type)){

        }


    }

    /**
     * Tells the owner the current load has ended, as onRefresh or onLoad depending on the refresh
     * flag; without a listener it does nothing.
     */
    private void onLoaddata() {

        if (onRefreshListener!=null){
            if (refresh){
                onRefreshListener.onRefresh();
            }else{
                onRefreshListener.onLoad();
            }
        }
    }

    /**
     * Paging entry point: true resets page to 1, false advances it, from 2 to 3 say, and then the
     * request chosen by type runs.
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
        if (refresh){
            page = 1;
        }else{
            page++;
        }

        getData();
    }

    /**
     * Sends only the page number. On refresh a null or empty result becomes a single placeholder
     * row marked empty and isclass; on load more the rows are appended after the current last one.
     */
    public void getTeacherListData(){

        Map<String,String> map = new HashMap<>();
        map.put("page",""+page);
        JsonDataConfig.teacherlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                onLoaddata();
                if (refresh){
                    classAndTeacherInfos.clear();
                    List<ClassAndTeacherInfo> listdat = (List<ClassAndTeacherInfo>) data;
                    if (listdat != null && listdat.size()>0){
                        classAndTeacherInfos.addAll(listdat);
                    }else{
                        ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                        info.setEmpty(true);
                        info.setIsclass(true);
                        classAndTeacherInfos.add(info);
                    }
                }else{
                    int positionstart = classAndTeacherInfos.size();
                    classAndTeacherInfos.addAll(positionstart,(List<ClassAndTeacherInfo>) data);
                }
                LogUtil.e("classandteacher",""+classAndTeacherInfos.size());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(String e) {
                // A failure leaves the list as it is; a failed next-page load steps page back so
                // the same page is requested again.
                onLoaddata();
                if (!refresh){
                    page--;
                }
            }
        });
    }

    /**
     * Same flow as getTeacherListData, except the request goes to classQualityList and also
     * carries id as teacher_id.
     */
    public void getClassListData(){
        Map<String,String> map = new HashMap<>();
        map.put("teacher_id",id);
        map.put("page",""+page);
        JsonDataConfig.classQualityList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                onLoaddata();
                if (refresh){
                    classAndTeacherInfos.clear();
                    List<ClassAndTeacherInfo> listdat = (List<ClassAndTeacherInfo>) data;
                    if (listdat != null && listdat.size()>0){
                        classAndTeacherInfos.addAll(listdat);
                    }else{
                        ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                        info.setEmpty(true);
                        info.setIsclass(true);
                        classAndTeacherInfos.add(info);
                    }
                }else{
                    int positionstart = classAndTeacherInfos.size();
                    classAndTeacherInfos.addAll(positionstart,(List<ClassAndTeacherInfo>) data);
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(String e) {
                onLoaddata();
                if (!refresh){
                    page--;
                }
            }
        });
    }


}
