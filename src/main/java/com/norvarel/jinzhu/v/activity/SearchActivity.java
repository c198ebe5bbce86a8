/*
 * Runs a live keyword search over several kinds of results and opens the matching screen when a
 * result is tapped. Every edit to the search box triggers getdata, which sends the keyword and the
 * stored user token to JsonDataConfig.searchlist. If the box still holds that keyword when the
 * answer arrives, getdata replaces the contents of list and refreshes the adapter. The click
 * handler picks a destination from the item's classtype, purchase flag, live status and video
 * type. One branch first asks for a room password and makes two chained requests before it opens
 * the live player.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.EnterpriseRoom;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.jinzhu.v.dialog.InputPasswordDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    PercentTextView cancle;
    ClassAndTeacherAdapter classAndTeacherAdapter;
    List<ClassAndTeacherInfo> list;
    RecyclerView rcv;
    EditText searchhead;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    @Override
    public void init() {
        searchhead = (EditText) findViewById(R.id.searchhead);
        cancle = (PercentTextView) findViewById(R.id.cancel);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        // list is the single list given to the adapter; getdata clears and refills it in place,
        // and the click handler reads it by adapter position.
        list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        classAndTeacherAdapter = new ClassAndTeacherAdapter(list, this);
        classAndTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The classtype checks are separate ifs, not else-ifs, but an item's classtype can
                // equal only one of the literals, so at most one branch runs; a null or empty
                // classtype fails the four literal checks and reaches the last one.
                if ("1".equals(list.get(pos).getClasstype())) {
                    Intent intent = new Intent(SearchActivity.this, TeacherActivity.class);
                    intent.putExtra("id", list.get(pos).getUser_id());
                    startActivity(intent);
                }
                if ("2".equals(list.get(pos).getClasstype())) {
                    // Purchased items (is_buy "1") that are live (live_status "1") open
                    // LivePlayerActivity with the teacher_id; purchased items that are not live
                    // open ClassVideoDetailActivity only when video_type is "2", and otherwise a
                    // toast is shown and nothing opens.
                    if ("1".equals(list.get(pos).getIs_buy())) {
                        if ("1".equals(list.get(pos).getLive_status())) {
                            Intent intent = new Intent(SearchActivity.this, LivePlayerActivity.class);
                            intent.putExtra("id", list.get(pos).getTeacher_id());
                            startActivity(intent);
                        } else {
                            if ("2".equals(list.get(pos).getVideo_type())) {
                                Intent intent = new Intent(SearchActivity.this, ClassVideoDetailActivity.class);
                                // course_id is preferred as the detail id; when it is null or
                                // empty the item's aid is sent instead. The unpurchased branches
                                // below repeat the same fallback.
                                if (!TextUtils.isEmpty(list.get(pos).getCourse_id())) {
                                    intent.putExtra("id", list.get(pos).getCourse_id());
                                } else {
                                    intent.putExtra("id", list.get(pos).getAid());
                                }
                                startActivity(intent);
                            } else {
                                LogUtil.toast(SearchActivity.this, "暂未开播！");
                            }
                        }
                    } else {
                        // Unpurchased items open a detail screen whatever their live status: the
                        // video detail when video_type is "2", the plain course detail otherwise.
                        if ("2".equals(list.get(pos).getVideo_type())) {
                            Intent intent = new Intent(SearchActivity.this, ClassVideoDetailActivity.class);
                            if (!TextUtils.isEmpty(list.get(pos).getCourse_id())) {
                                intent.putExtra("id", list.get(pos).getCourse_id());
                            } else {
                                intent.putExtra("id", list.get(pos).getAid());
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, ClassDetailActivity.class);
                            if (!TextUtils.isEmpty(list.get(pos).getCourse_id())) {
                                intent.putExtra("id", list.get(pos).getCourse_id());
                            } else {
                                intent.putExtra("id", list.get(pos).getAid());
                            }
                            startActivity(intent);
                        }
                    }
                }
                if ("3".equals(list.get(pos).getClasstype())) {
                    // A live_status of "0" blocks entry with a toast; any other value, including
                    // null, goes on to the password prompt.
                    if ("0".equals(list.get(pos).getLive_status())) {
                        LogUtil.toast(SearchActivity.this, "暂未开播！");
                        return;
                    }
                    final InputPasswordDialog inputPasswordDialog = new InputPasswordDialog(SearchActivity.this);
                    inputPasswordDialog.setStype(3);
                    inputPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //判断有没有输入密码，如果有就调用接口，没有就不调用
                            if (inputPasswordDialog.isIssucess()) {
                                // The loading dialog spans both chained requests and is dismissed
                                // at every success or error exit of the second request and at the
                                // error exit of the first, so it does not stay up after a failure.
                                final LoadingDialog loadingDialog = new LoadingDialog(SearchActivity.this);
                                loadingDialog.show();
                                Map<String, String> map = new HashMap<>();
                                // The room id comes from the tapped item's aid, and the entered
                                // password is sent under the key "token", separate from the user's
                                // own UserToken.
                                map.put("room_id", list.get(pos).getAid());
                                map.put("token", inputPasswordDialog.getpsw());
                                map.put("UserToken", SaveInfo.getToken(SearchActivity.this));
                                JsonDataConfig.enterpriseInfo(map, new OnDataStateListener() {
                                    @Override
                                    public void getData(Object object) {
                                        final EnterpriseRoom enterpriseRoom = (EnterpriseRoom) object;
                                        Map<String, String> map1 = new HashMap<>();
                                        map1.put("UserToken", SaveInfo.getToken(SearchActivity.this));
                                        // The second request uses the aid and company_id returned
                                        // by the first response, not the values from the search
                                        // item.
                                        map1.put("room_id", enterpriseRoom.getAid());
                                        map1.put("company_id", enterpriseRoom.getCompany_id());
                                        JsonDataConfig.enterprisebind(map1, new OnDataStateListener() {
                                            @Override
                                            public void getData(Object object) {
                                                loadingDialog.dismiss();
                                                Intent intent = new Intent(SearchActivity.this, LivePlayerActivity.class);
                                                // The player is opened with the company_id from the
                                                // room response as its id, whereas the other live
                                                // branches pass a teacher or anchor id.
                                                intent.putExtra("id", enterpriseRoom.getCompany_id());
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void error(String e) {
                                                loadingDialog.dismiss();
                                                LogUtil.toast(SearchActivity.this, e);
                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String e) {
                                        loadingDialog.dismiss();
                                        LogUtil.toast(SearchActivity.this, e);
                                    }
                                });
                            }
                        }
                    });
                    inputPasswordDialog.show();
                }
                if ("4".equals(list.get(pos).getClasstype())) {
                    // Same live_status gate as the password branch; otherwise the player opens
                    // with the item's anchor_id.
                    if ("0".equals(list.get(pos).getLive_status())) {
                        LogUtil.toast(SearchActivity.this, "暂未开播！");
                        return;
                    }
                    Intent intent = new Intent(SearchActivity.this, LivePlayerActivity.class);
                    intent.putExtra("id", list.get(pos).getAnchor_id());
                    startActivity(intent);
                }
                // Items with no classtype are treated as plain courses and open
                // ClassDetailActivity by aid.
                if (TextUtils.isEmpty(list.get(pos).getClasstype())) {
                    Intent intent = new Intent(SearchActivity.this, ClassDetailActivity.class);
                    intent.putExtra("id", list.get(pos).getAid());
                    startActivity(intent);
                }
            }
        });
        rcv.setAdapter(classAndTeacherAdapter);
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
                // Fires after every character change, so each keystroke that leaves text in the
                // box sends a new request; clearing the box only shows a toast and leaves the
                // previous results in the list.
                if (!TextUtils.isEmpty(searchhead.getText().toString())) {
                    getdata();
                } else {
                    LogUtil.toast(SearchActivity.this, "输入内容不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        // The keyword is captured at send time so the response can be checked against it.
        final String keyword = searchhead.getText().toString();
        map.put("keyword", keyword);
        map.put("search_type", "1,2,3,4,5");
        JsonDataConfig.searchlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object object) {
                // Responses can arrive out of order. Typing "a" then "ab" sends two requests; if
                // the "a" answer comes back last, the box already holds "ab", so that answer is
                // dropped and the "ab" results stay.
                if (!keyword.equals(searchhead.getText().toString())) {
                    return;
                }
                list.clear();
                // The cast is unchecked; this callback relies on searchlist delivering a
                // collection of ClassAndTeacherInfo on success.
                list.addAll((Collection<? extends ClassAndTeacherInfo>) object);
                classAndTeacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // Errors only show the message; the list keeps its previous results.
                LogUtil.toast(SearchActivity.this, e);
            }
        });
    }
}
