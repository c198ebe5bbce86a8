/*
 * Manages a course list of either live or video courses, chosen by the "type" argument, with
 * pull-to-refresh and load-more. getdata is the single fetch path: it shows the shared
 * LoadingDialog, requests the current page from JsonDataConfig.courselist, and replaces or appends
 * to list according to isRefresh. Each row opens its chapter screen on tap. A row's more button
 * opens CourseSetDialog, whose chosen option opens a detail screen, opens the course editor or
 * sends a status change through courseSet. Both courseSet and a return from the editor end in
 * refresh, which reloads page 1.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.AddChapterActivity;
import com.norvarel.jinzhu.v.activity.AddCourseActivity;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.adapter.CourseAdapter;
import com.norvarel.jinzhu.v.dialog.CourseSetDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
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

public class CourseFragment extends BaseFragment {
    SmartRefreshLayout refresh;
    RecyclerView rcv;
    List<ClassAndTeacherInfo> list;
    CourseAdapter courseAdapter;
    /**
     * Page sent to courselist; a refresh resets it to 1, and it is decremented when a load-more
     * fails.
     */
    int page = 1;
    /**
     * True when the pending request should replace the list, false when it should append.
     */
    private boolean isRefresh = true;
    String type;
    /**
     * One dialog shared by getdata and courseSet; whether it is showing also serves as a busy flag
     * for courseSet.
     */
    LoadingDialog loadingDialog;

    @Override
    public void onStart(Bundle savedInstanceState) {
        // type has no default here, so it is null when the argument is missing; getdata treats "0"
        // as live courses and any other value as video courses.
        type = getArguments().getString("type");

    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycleview;
    }

    @Override
    public void init(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        list = new ArrayList<>();
        loadingDialog = new LoadingDialog(getContext());
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new CourseAdapter(list, getContext());
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A row tap opens AddChapterActivity with the course's aid and the same type
                // string.
                Intent intent = new Intent(getContext(), AddChapterActivity.class);
                LogUtil.e("sssss3e33", list.get(pos).getAid());
                intent.putExtra("id", list.get(pos).getAid());
                intent.putExtra("type", type);
                startActivity(intent);

            }
        });
        courseAdapter.setOnMoreListener(new CourseAdapter.OnMoreListener() {
            @Override
            public void more(final int postion) {
                final CourseSetDialog courseSetDialog = new CourseSetDialog(getContext());
                // The dialog's option label depends on the row's status, with one text when status
                // is "1" and the other otherwise; status must not be null here.
                if (list.get(postion).getStatus().equals("1")) {
                    courseSetDialog.setVideocontent("下架");
                } else {
                    courseSetDialog.setVideocontent("上架");
                }
                courseSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // getPostion reports the option picked before dismissal; any value other
                        // than 1 to 4 does nothing.
                        switch (courseSetDialog.getPostion()) {
                            case 1:
                                // Option 1 opens the detail screen: ClassDetailActivity for type
                                // "0", ClassVideoDetailActivity otherwise.
                                if (type.equals("0")) {
                                    Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                                    intent.putExtra("id", list.get(postion).getAid());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                                    intent.putExtra("id", list.get(postion).getAid());
                                    startActivity(intent);
                                }

                                break;

                            case 2:
                                Intent intent = new Intent(getContext(), AddCourseActivity.class);
                                // Option 2 opens AddCourseActivity for this course. type must
                                // parse as an integer here, or parseInt throws
                                // NumberFormatException. Request code 1000 is matched in
                                // onActivityResult.
                                intent.putExtra("type", Integer.parseInt(type));
                                intent.putExtra("courseid", list.get(postion).getAid());
                                startActivityForResult(intent, 1000);
                                break;
                            case 3:
                                // Option 3 sends status code "1"; option 4 sends "2" when the
                                // row's status is "1" and "3" otherwise.
                                courseSet(list.get(postion).getAid(), "1");
                                break;

                            case 4:
                                if (list.get(postion).getStatus().equals("1")) {
                                    courseSet(list.get(postion).getAid(), "2");
                                } else {
                                    courseSet(list.get(postion).getAid(), "3");
                                }
                                break;
                        }
                    }
                });
                courseSetDialog.show();
            }
        });
        rcv.setAdapter(courseAdapter);

        // The first page is fetched as soon as the views are built, with isRefresh still true so
        // that it fills the list.
        getdata();


    }


    @Override
    public void logic() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                page++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                getdata();

            }
        });

    }

    public void getdata() {
        // The dialog is shown only if it is not already visible, so a courseSet that ends in
        // refresh keeps a single dialog open until this request returns.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("UserToken", SaveInfo.getToken(getContext()));
        // Type "0" asks for live courses; any other value, null included, asks for video courses.
        if ("0".equals(type)) {
            map.put("type", "live");
        } else {
            map.put("type", "video");
        }
        JsonDataConfig.courselist(getContext(), map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                if (isRefresh) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                    list.clear();
                    // An empty result leaves list empty; no placeholder entry is added.
                    list.addAll((Collection<? extends ClassAndTeacherInfo>) data);
                } else {
                    if (refresh.isLoading()) {
                        refresh.finishLoadMore();
                    }
                    int size = list.size();
                    // Appends at the end, after the entries of the pages already loaded.
                    list.addAll(size, (Collection<? extends ClassAndTeacherInfo>) data);
                }
                LogUtil.e("sdfsdfs", list.size() + "");
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                if (refresh.isLoading()) {
                    refresh.finishLoadMore();
                    // Only a failed load-more rolls page back, so the next load asks for the same
                    // page.
                    page--;
                }
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    public void refresh() {
        page = 1;
        isRefresh = true;
        getdata();
    }

    /**
     * Returns at once while the loading dialog is showing, so no status change starts while
     * getdata or another courseSet holds the dialog.
     */
    public void courseSet(String id, String type) {
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        map.put("type", type);
        JsonDataConfig.courseSet(getContext(), map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // On success the dialog stays open and refresh reloads page 1; getdata then
                // dismisses the dialog when its own request finishes.
                LogUtil.toast(getContext(), "操作成功");
                refresh();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1000 reloads page 1, whatever the result code.
        if (requestCode == 1000) {
            refresh();
        }
    }
}
