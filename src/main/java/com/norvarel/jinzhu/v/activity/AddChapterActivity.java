/*
 * Shows the chapters of one course in a pull-to-refresh list and lets the user add, open, reorder,
 * delete, or switch the status of a chapter. Every change is sent as a JsonDataConfig request. On
 * success the request calls getDataLista, which refills the shared list from the server and
 * notifies ChapterAdapter, so the screen shows server state rather than local edits. The "type"
 * extra picks the editor screen: ChapterDetailActivity for "1", and AddChapterLiveActivity for
 * anything else. Both editors are started with request code 1000, and onActivityResult reloads the
 * list when they return RESULT_OK.
 */
package com.norvarel.jinzhu.v.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChapterBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.ChapterAdapter;
import com.norvarel.jinzhu.v.dialog.HeadSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddChapterActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    RecyclerView recyclerView;
    SmartRefreshLayout srl;
    /**
     * ChapterAdapter holds this same list object, so it is changed in place (clear plus addAll)
     * rather than replaced; positions reported by the adapter index into it.
     */
    List<ChapterBean> list;
    ChapterAdapter chapterAdapter;
    private int pos;
    private String type;
    PercentTextView title;
    /**
     * Set while the action dialog from more() is showing, so a second tap cannot open another one;
     * it is cleared in that dialog's onDismiss.
     */
    boolean isopen;
    PercentTextView right;
    /**
     * The empty default only lasts until onCreate, which overwrites it with the "id" extra (null
     * if the extra is absent).
     */
    private String courseid = "";
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addchapter);
        // The course id arrives as "id". It is sent to the list request as "course_id" and passed
        // to both editor screens as "courseid".
        courseid = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Created before init because the sort listener and getDataLista's callbacks use it.
        loadingDialog = new LoadingDialog(this);
        init();
    }

    @Override
    public void init() {
        recyclerView = findViewById(R.id.rcv);
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        back = findViewById(R.id.title_back);
        srl = findViewById(R.id.srl);
        title.setText("我的课程");
        right.setText("添加");
        right.setTextColor(getResources().getColor(R.color.blue));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        chapterAdapter = new ChapterAdapter(list, this);
        chapterAdapter.setChapterSortingListennering(new ChapterAdapter.ChapterSortingListennering() {
            @Override
            public void onChapterSortingListenering(int postion, boolean up) {
                // Dismissed by getDataLista's callbacks after a successful sort, or by the sort
                // request's error callback.
                loadingDialog.show();
                if (up) {
                    // Sends the direction and the chapter's aid. The server does the reordering,
                    // and the new order appears only after getDataLista reloads.
                    getChaptersort("up", list.get(postion).getAid());
                } else {
                    getChaptersort("down", list.get(postion).getAid());
                }
            }

            @Override
            public void more(final int postion) {
                if (!isopen) {
                    isopen = true;
                    final HeadSelectorDialog headSelectorDialog = new HeadSelectorDialog(AddChapterActivity.this);
                    // The second option's label depends on the chapter's current status, with "1"
                    // taken as the listed state; the same test picks the new status in onDismiss.
                    if ("1".equals(list.get(postion).getStatus())) {
                        headSelectorDialog.setTv2("下架");
                    } else {
                        headSelectorDialog.setTv2("上架");
                    }
                    headSelectorDialog.setTv1("删除");
                    // The chosen action runs when the dialog closes, read from getPostion: 1
                    // deletes the chapter and 2 flips its status. Any other value falls through
                    // the switch with no request.
                    headSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            isopen = false;
                            switch (headSelectorDialog.getPostion()) {
                                case 1:
                                    deleteChapter(list.get(postion).getAid());
                                    break;
                                case 2:
                                    // Flips the status. A chapter with status "1" is sent "0", and
                                    // any other status (for example "0" or null) is sent "1".
                                    if ("1".equals(list.get(postion).getStatus())) {
                                        updateChapterState(list.get(postion).getAid()
                                                , "0");
                                    } else {
                                        updateChapterState(list.get(postion).getAid()
                                                , "1");
                                    }
                                    break;
                            }
                        }
                    });
                    headSelectorDialog.show();
                }
            }
        });
        // Tapping a row opens the editor for that chapter. The chapter aid is passed under "id" to
        // ChapterDetailActivity but under "chapterid" to AddChapterLiveActivity, matching what
        // each screen reads.
        chapterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (type.equals("1")) {
                    Intent intent = new Intent(AddChapterActivity.this, ChapterDetailActivity.class);
                    intent.putExtra("courseid", courseid);
                    intent.putExtra("id", list.get(pos).getAid());
                    startActivityForResult(intent, 1000);
                } else {
                    Intent intent = new Intent(AddChapterActivity.this, AddChapterLiveActivity.class);
                    intent.putExtra("courseid", courseid);
                    intent.putExtra("chapterid", list.get(pos).getAid());
                    startActivityForResult(intent, 1000);
                }
            }
        });
        recyclerView.setAdapter(chapterAdapter);
        listener();
    }

    @Override
    public void listener() {
        right.setOnClickListener(this);
        back.setOnClickListener(this);
        // getDataLista fetches the whole chapter list in one request, so load-more paging is
        // turned off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDataLista();
            }
        });
        // Initial load when the screen is built; later loads come from pull-to-refresh, edits, or
        // editor results.
        getDataLista();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.right:
                // Same editor choice as a row tap, but with no chapter id extra, so the editor
                // starts in add mode.
                if (type.equals("1")) {
                    Intent intent = new Intent(AddChapterActivity.this, ChapterDetailActivity.class);
                    intent.putExtra("courseid", courseid);
                    startActivityForResult(intent, 1000);
                } else {
                    Intent intent = new Intent(AddChapterActivity.this, AddChapterLiveActivity.class);
                    intent.putExtra("courseid", courseid);
                    startActivityForResult(intent, 1000);
                }
                break;
        }
    }

    /**
     * Sends the course id and user token and replaces the whole list with the response. Both
     * callbacks dismiss the loading dialog and stop the refresh animation, because either a
     * pull-to-refresh or a sort may have started the load.
     */
    public void getDataLista() {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseid);
        map.put("UserToken", SaveInfo.getToken(AddChapterActivity.this));
        JsonDataConfig.courseChapterlist(AddChapterActivity.this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
                list.clear();
                // The response object is cast to a collection of ChapterBean; the cast is
                // unchecked.
                list.addAll((Collection<? extends ChapterBean>) data);
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
            }
        });
    }

    /**
     * The type parameter here is the move direction ("up" or "down") and hides the field of the
     * same name.
     */
    public void getChaptersort(String type, String aid) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(AddChapterActivity.this));
        map.put("aid", aid);
        map.put("type", type);
        JsonDataConfig.courseChapterSorting(AddChapterActivity.this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The loading dialog shown for the sort stays up until getDataLista's callback
                // dismisses it.
                getDataLista();
            }

            // On failure the message is shown, and the list is not reloaded.
            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                Toast.makeText(AddChapterActivity.this, e, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success the list is reloaded; on failure the list stays as it is and no message is shown.
     */
    public void deleteChapter(String aid) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(AddChapterActivity.this));
        map.put("aid", aid);
        JsonDataConfig.courseChapterDelete(AddChapterActivity.this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                getDataLista();
            }

            @Override
            public void error(String e) {

            }
        });
    }

    /**
     * status is the new value chosen in more() ("0" or "1"); the list is reloaded only on success.
     */
    public void updateChapterState(String aid, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(AddChapterActivity.this));
        map.put("aid", aid);
        map.put("status", status);
        JsonDataConfig.courseChapterState(AddChapterActivity.this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                getDataLista();
            }

            @Override
            public void error(String e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the editors started with request code 1000 that report RESULT_OK
        // trigger a reload, so backing out of an editor does not refetch.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            getDataLista();
        }
    }
}
