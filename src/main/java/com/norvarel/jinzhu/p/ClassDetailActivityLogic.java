/*
 * Drives the course detail screen. addClassDetail loads the course by aid, stores it in
 * classDetailInfo and sends it to the view. On the first successful load it builds the introduce
 * and directory pages for the view pager. onclick, onRefresh and setDirectoryFragment all read
 * classDetailInfo or the fragments without a null check, so a course must have loaded first. The
 * isopen flag makes sure only one appointment or share action runs at a time.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.ShareInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.dialog.ShareLotteryDialog;
import com.norvarel.jinzhu.v.fragment.DirectoryFragment;
import com.norvarel.jinzhu.v.fragment.LiveDetailFragment;
import com.norvarel.jinzhu.v.interfaces.ClassDetailActivityView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassDetailActivityLogic {
    Activity activity;
    ClassDetailActivityView IView;

    /**
     * Blocks a second appointment or share action while one is still open. It is cleared by the
     * request callbacks, when a share dialog is dismissed, or before a login redirect.
     */
    private boolean isopen = false;
    /**
     * Created lazily on the first addClassDetail call and reused for every reload; appointment
     * requests make their own local dialog instead.
     */
    LoadingDialog loadingDialog;
    /**
     * Replaced on each successful load and null until then; onclick and addFragment dereference it
     * directly, so they need a loaded course.
     */
    private ClassDetailInfo classDetailInfo;

    public ClassDetailActivityLogic(Activity activity, ClassDetailActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    public void getdata(int page) {
    }

    /**
     * Lets addFragment run only after the first successful load; later reloads update the view
     * through setClassDetailData but keep the existing fragments, which hold the course passed to
     * them when they were built.
     */
    private boolean isFrist = true;

    private DirectoryFragment directoryFragment;
    private LiveDetailFragment introduceFragment;

    /**
     * Puts the introduce page first and the directory page second in the list, so the directory is
     * at index 1 of the pager list.
     */
    public void addFragment() {
        directoryFragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", classDetailInfo.getAid());
        // Only the exact string "1" marks the course as bought; null or any other value stores
        // isbuy false.
        if ("1".equals(classDetailInfo.getIs_buy())) {
            bundle.putBoolean("isbuy", true);
        } else {
            bundle.putBoolean("isbuy", false);
        }
        directoryFragment.setArguments(bundle);
        // The hosting activity must implement OnRefreshListener, or this cast throws
        // ClassCastException.
        directoryFragment.setOnRefreshListener((OnRefreshListener) activity);

        introduceFragment = new LiveDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("data", classDetailInfo);
        introduceFragment.setArguments(bundle1);

        List<Fragment> list = new ArrayList<>();
        list.add(introduceFragment);
        list.add(directoryFragment);
        IView.setViewPager(list);
    }

    /**
     * Requests the course detail by aid with the stored token. Both callbacks dismiss the shared
     * loading dialog. A failure only shows the message as a toast and leaves classDetailInfo as it
     * was.
     */
    public void addClassDetail(String id) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("aid", id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.classDetail(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                classDetailInfo = (ClassDetailInfo) data;
                IView.setClassDetailData(classDetailInfo);
                if (isFrist) {
                    isFrist = false;
                    addFragment();
                }

            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.toast(activity, e);
            }
        });
    }

    public void onclick(View v) {
        switch (v.getId()) {
            // Both ids share one path. When CommonConfig.isLogin returns true, LoginActivity opens
            // with request code 10000 and nothing else happens. Otherwise the live player opens
            // only if live_status is "1", and it receives teacher_id as "id".
            case R.id.enterRoom:
            case R.id.play:
                if (CommonConfig.isLogin(activity)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, 10000);
                    return;
                }
                if ("1".equals(classDetailInfo.getLive_status())) {
                    Intent intent1 = new Intent(activity, LivePlayerActivity.class);
                    intent1.putExtra("id", classDetailInfo.getTeacher_id());
                    activity.startActivity(intent1);
                }
                break;
            // Sends a collection request for this course. isopen is set before the request and
            // cleared in both callbacks, so taps while the request is running are ignored. On
            // success the view gets setCollection(true).
            case R.id.appointment:

                if (CommonConfig.isLogin(activity)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, 10000);
                    return;
                }
                if (isopen)
                    return;
                isopen = true;
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("UserToken", SaveInfo.getToken(activity));
                map.put("course_id", classDetailInfo.getAid());

                JsonDataConfig.collection(activity, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        isopen = false;
                        IView.setCollection(true);
                    }

                    @Override
                    public void error(String e) {
                        loadingDialog.dismiss();
                        isopen = false;
                        LogUtil.toast(activity, e);
                    }
                });
                break;
            case R.id.btn_back:
                activity.finish();
                break;
            // isopen is set before any branch, and every exit clears it again: a dialog dismissal,
            // the shareinfo error callback, or a login redirect.
            case R.id.share:
            case R.id.sharell:
                if (isopen)
                    return;
                isopen = true;
                // The lottery share is tried only when the stored uid equals the course teacher_id
                // and the price parses above zero. For example, price "9.9" takes this path and
                // "0" goes to the plain share. The price must be a numeric string, or parseFloat
                // throws.
                if (classDetailInfo.getTeacher_id().equals(SaveInfo.getUid(activity)) && Float.parseFloat(classDetailInfo.getPrice()) > 0) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("UserToken", SaveInfo.getToken(activity));
                    map1.put("price", classDetailInfo.getPrice());
                    map1.put("course_id", classDetailInfo.getAid());
                    JsonDataConfig.shareinfo(map1, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            List<ShareInfo> list = (List<ShareInfo>) data;
                            // A null or empty share list falls back to the same plain share flow
                            // as the else branch below.
                            if (data != null && list.size() > 0) {
                                ShareLotteryDialog shareDialog = new ShareLotteryDialog(activity);
                                shareDialog.setList((List<ShareInfo>) data);
                                shareDialog.setClassDetailInfo(classDetailInfo);
                                shareDialog.setTitle(classDetailInfo.getTitle());
                                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        isopen = false;
                                    }
                                });
                                shareDialog.show();
                            } else {
                                // With a rebate above zero, for example "0.5", and
                                // CommonConfig.isLogin returning true, login is requested instead
                                // of sharing. isopen is cleared first because no dialog will be
                                // there to clear it.
                                if (Float.parseFloat(classDetailInfo.getRebate()) > 0 && CommonConfig.isLogin(activity)) {
                                    isopen = false;
                                    Intent loginintent = new Intent(activity, LoginActivity.class);
                                    activity.startActivityForResult(loginintent, 10000);
                                    return;
                                }

                                ShareDialog shareDialog = new ShareDialog(activity);
                                shareDialog.setTitle(classDetailInfo.getTitle());
                                shareDialog.setContetn("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
                                shareDialog.setUrl(classDetailInfo.getThumb());
                                Map<String, String> sharemap = new HashMap<>();
                                sharemap.put("id", classDetailInfo.getAid());
                                sharemap.put("parent_id", SaveInfo.getUid(activity));
                                // The shared link is the webshareCourse page, with the course aid
                                // as id and the current uid as parent_id.
                                String url = JsonDataConfig.weburl(activity, HttpurlConfig.webshareCourse, sharemap, false);
                                shareDialog.setWeburl(url);
                                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isopen = false;
                                    }
                                });
                                shareDialog.show();
                            }
                        }

                        @Override
                        public void error(String e) {
                            // A failed share-info request only releases the lock; no message is
                            // shown.
                            isopen = false;
                        }
                    });

                } else {
                    if (Float.parseFloat(classDetailInfo.getRebate()) > 0 && CommonConfig.isLogin(activity)) {
                        isopen = false;
                        Intent loginintent = new Intent(activity, LoginActivity.class);
                        activity.startActivityForResult(loginintent, 10000);
                        return;
                    }

                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setTitle(classDetailInfo.getTitle());
                    shareDialog.setContetn("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
                    shareDialog.setUrl(classDetailInfo.getThumb());
                    Map<String, String> sharemap = new HashMap<>();
                    sharemap.put("id", classDetailInfo.getAid());
                    sharemap.put("parent_id", SaveInfo.getUid(activity));
                    String url = JsonDataConfig.weburl(activity, HttpurlConfig.webshareCourse, sharemap, false);
                    shareDialog.setWeburl(url);
                    shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isopen = false;
                        }
                    });
                    shareDialog.show();
                }
                break;
        }
    }

    /**
     * Position 1 reloads the directory fragment, which must already have been created by
     * addFragment.
     */
    public void onRefresh(int postion) {
        switch (postion) {
            case 1:
                directoryFragment.onRefresh();
                break;
            case 2:

                break;
        }
    }

    /**
     * Forwards the bought state to the directory page, so addFragment must already have run.
     */
    public void setDirectoryFragment(boolean isBuy) {
        directoryFragment.isBuy(isBuy);
    }
}
