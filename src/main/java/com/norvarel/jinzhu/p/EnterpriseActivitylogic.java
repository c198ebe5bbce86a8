/*
 * Drives an enterprise room detail screen. addClassDetail loads the room details. The first
 * success builds a record fragment keyed by room id and an introduction fragment keyed by company
 * id, and later successes only update the record fragment's member flag. Click handling, entering
 * the live room and opening a record item (setdata, called back by EnterpriseRecordFragment) all
 * read classDetailInfo, so they depend on a finished load. For a non-member, entering or opening
 * an item goes through a password dialog and then two chained requests, enterpriseInfo followed by
 * enterprisebind. After that the member flag is set locally and the original action goes on.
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
import com.norvarel.jinzhu.m.bean.EnterpriseDetailinfo;
import com.norvarel.jinzhu.m.bean.EnterpriseRoom;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.InputPasswordDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.fragment.EnterpriseRecordFragment;
import com.norvarel.jinzhu.v.fragment.IntroduceFragment;
import com.norvarel.jinzhu.v.interfaces.EnterpriseActivityView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the fragment's ResultListener so that taps on record items come back through setdata,
 * which can require joining first.
 */
public class EnterpriseActivitylogic implements EnterpriseRecordFragment.ResultListener {
    private EnterpriseRecordFragment directoryFragment;
    /**
     * Stays true until the first successful detail load, so the fragments are created once and
     * later reloads reuse them.
     */
    private boolean isFirst=true;
    private IntroduceFragment introduceFragment;
    /**
     * Set while a share dialog is showing, so repeated taps don't stack dialogs. Only the dialog's
     * dismiss listener clears it.
     */
    private boolean isopen=false;
    LoadingDialog loadingDialog;
    Activity activity;
    EnterpriseActivityView IView;

    public EnterpriseActivitylogic(Activity activity, EnterpriseActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    public void getdata(int flag) {

    }

    /**
     * Reads classDetailInfo, so it must run after a detail load. It casts the activity to
     * OnRefreshListener, so the host activity has to implement that interface or a
     * ClassCastException is thrown.
     */
    public void addFragment(){
        directoryFragment = new EnterpriseRecordFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", classDetailInfo.getRoom_id());
        directoryFragment.setArguments(bundle1);
        directoryFragment.setOnRefreshListener((OnRefreshListener) activity);
        directoryFragment.setResultListener(this);
        // Only the exact string "1" marks the user as a member. null or any other value counts as
        // not a member.
        if ("1".equals(classDetailInfo.getMy_is_user())) {
            directoryFragment.isBuy(true);
        } else {
            directoryFragment.isBuy(false);
        }
        introduceFragment = new IntroduceFragment();

        Bundle bundle2 = new Bundle();
        bundle2.putString("id", classDetailInfo.getCompany_id());
        // The introduction fragment gets type "5" along with the company id, while the record
        // fragment gets the room id.
        bundle2.putString("type", "5");
        introduceFragment.setArguments(bundle2);
        introduceFragment.setOnRefreshListener((OnRefreshListener) activity);
        List<Fragment> list = new ArrayList<>();
        list.add(directoryFragment);
        list.add(introduceFragment);
        IView.setViewPager(list);
    }
    /**
     * One LoadingDialog is kept in the field and reused on every call. It is shown before the
     * request and dismissed in both callbacks.
     */
    public void addClassDetail(final String id){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(activity);
        }
        loadingDialog.show();
        Map<String,String> map=new HashMap<>();
        map.put("room_id",id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.EnterpriseDetail(map, new OnDataStateListener() {

            @Override
            public void getData(Object obj) {
                loadingDialog.dismiss();
                classDetailInfo = (EnterpriseDetailinfo) obj;
                IView.setClassDetailData(classDetailInfo);
                // After the first load only the member flag is pushed to the existing record
                // fragment. For example, a reload that returns my_is_user "1" calls
                // setDirectoryFragment(true).
                if (isFirst){
                    isFirst=false;
                    addFragment();
                }else {
                    if ("1".equals(classDetailInfo.getMy_is_user())){
                        setDirectoryFragment(true);
                    }else {
                        setDirectoryFragment(false);
                    }
                }
            }

            @Override
            public void error(String msg) {
                loadingDialog.dismiss();
                LogUtil.toast(activity,msg);
            }
        });
    }

    public void onclick(View v) {
        // Until details have loaded, every click except back is ignored, because each case below
        // reads classDetailInfo.
        if (classDetailInfo == null && v.getId() != R.id.back) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                activity.finish();

                break;
            case R.id.sharell:
                if (isopen){
                    return;
                }
                isopen=true;
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle(classDetailInfo.getCompany_name()+"的直播间");
                shareDialog.setContetn("云课直播间最大可容纳一万名员工一同参与线上会议，会议中可进行连麦互动等。");
                shareDialog.setUrl(classDetailInfo.getPicture());
                Map<String,String> sharemap=new HashMap<>();
                sharemap.put("id",classDetailInfo.getRoom_id());
                // The share link is built from the webshareEnterprise address with the room id as
                // its "id" parameter. The room picture is used as the share image.
                shareDialog.setWeburl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareEnterprise,sharemap,false));
                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isopen=false;
                    }
                });
                shareDialog.show();
                break;
            // All four of these views open the same member list web page for the room.
            case R.id.classnum:
            case R.id.head1:
            case R.id.head2:
            case R.id.head3:
                Intent intent6 = new Intent(activity, WebViewActivity.class);
                intent6.putExtra("title", "员工列表");
                Map<String,String> map3=new HashMap<>();
                map3.put("id",classDetailInfo.getRoom_id());
                intent6.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webEnterprisePeople,map3,false));
                activity.startActivity(intent6);
                break;
            case R.id.buyclassll:
                enteryroom();
                break;
            case R.id.teacherbg:
                Intent intent = new Intent(activity, TeacherActivity.class);
                intent.putExtra("id", classDetailInfo.getCompany_id());
                // Opens the company's teacher screen for a result, under request code 20000.
                activity.startActivityForResult(intent,20000);
                break;
        }
    }

    private EnterpriseDetailinfo classDetailInfo;

    /**
     * Forwards a pull-to-refresh to the fragment at that tab position. Other positions are
     * ignored, and both fragments must already exist.
     */
    public void onRefresh(int postion) {
        switch (postion) {
            case 0:
                directoryFragment.onRefresh();
                break;
            case 1:
                introduceFragment.onRefresh();
                break;
        }
    }

    /**
     * Only the record tab (position 0) loads more items. A load request from the introduction tab
     * does nothing.
     */
    public void onLoading(int postion) {
        if(postion==0){
            directoryFragment.onLoad();
        }
    }
    public void setDirectoryFragment(boolean flag) {
        directoryFragment.isBuy(flag);
    }

    /**
     * There are three outcomes. When CommonConfig.isLogin returns true, the login screen opens
     * under request code 10000. A member goes to the live player, but only when live_status is
     * "1". Anyone else gets the password flow. A member whose live_status is not "1" sees nothing
     * happen.
     */
    public void enteryroom() {
        if (CommonConfig.isLogin(activity)){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10000);
        }else {
            if ("1".equals(classDetailInfo.getMy_is_user())){
                if ("1".equals(classDetailInfo.getLive_status())){
                    Intent intent5 = new Intent(activity, LivePlayerActivity.class);
                    intent5.putExtra("id", classDetailInfo.getCompany_id());
                    activity.startActivity(intent5);
                }

            }else {
                // The dialog uses style 3. Success is checked only when it is dismissed, through
                // isIssucess, so a closed or failed dialog starts no request.
                final InputPasswordDialog inputPasswordDialog=new InputPasswordDialog(activity);
                inputPasswordDialog.setStype(3);
                inputPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (inputPasswordDialog.isIssucess()){
                            // This local LoadingDialog shadows the field, so each join attempt
                            // gets its own dialog, separate from the detail loading one.
                            final LoadingDialog loadingDialog=new LoadingDialog(activity);
                            loadingDialog.show();
                            Map<String,String> map=new HashMap<>();
                            map.put("room_id",classDetailInfo.getRoom_id());
                            // The entered password is sent as "token" together with the room id
                            // and the user's saved token.
                            map.put("token",inputPasswordDialog.getpsw());
                            map.put("UserToken",SaveInfo.getToken(activity));
                            JsonDataConfig.enterpriseInfo(map, new OnDataStateListener() {

                                @Override
                                public void getData(Object obj) {
                                    final EnterpriseRoom enterpriseRoom= (EnterpriseRoom) obj;
                                    Map<String,String> map=new HashMap<>();
                                    map.put("UserToken",SaveInfo.getToken(activity));
                                    // Binding uses the aid and company_id returned by the room
                                    // lookup rather than the values in classDetailInfo.
                                    map.put("room_id",enterpriseRoom.getAid());
                                    map.put("company_id",enterpriseRoom.getCompany_id());
                                    JsonDataConfig.enterprisebind(map, new OnDataStateListener() {
                                        @Override
                                        public void getData(Object obj) {
                                            loadingDialog.dismiss();
                                            setDirectoryFragment(true);
                                            // The member flag is updated locally so later taps
                                            // skip the password without reloading the details.
                                            classDetailInfo.setMy_is_user("1");
                                            Intent intent5 = new Intent(activity, LivePlayerActivity.class);
                                            // The live player gets the company id from the lookup
                                            // result. The member path above uses classDetailInfo's
                                            // company id instead.
                                            intent5.putExtra("id", enterpriseRoom.getCompany_id());
                                            activity.startActivity(intent5);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            // If either request fails, the loading dialog closes
                                            // and the message is shown as a toast. The member flag
                                            // stays unchanged, so the next tap asks for the
                                            // password again.
                                            loadingDialog.dismiss();
                                            LogUtil.toast(activity,msg);
                                        }
                                    });
                                }

                                @Override
                                public void error(String msg) {
                                    loadingDialog.dismiss();
                                    LogUtil.toast(activity,msg);
                                }
                            });
                        }
                    }
                });
                inputPasswordDialog.show();
            }
        }

    }

    @Override
    public void setdata(final int pos) {
        LogUtil.e("sssss",""+pos);
        if (CommonConfig.isLogin(activity)){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10000);
        }else {
            if ("1".equals(classDetailInfo.getMy_is_user())){
                directoryFragment.onclikeItem(pos);
            }else {
                final InputPasswordDialog inputPasswordDialog=new InputPasswordDialog(activity);
                inputPasswordDialog.setStype(3);
                inputPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (inputPasswordDialog.isIssucess()){
                            final LoadingDialog loadingDialog=new LoadingDialog(activity);
                            loadingDialog.show();
                            Map<String,String> map=new HashMap<>();
                            map.put("room_id",classDetailInfo.getRoom_id());
                            map.put("token",inputPasswordDialog.getpsw());
                            map.put("UserToken",SaveInfo.getToken(activity));
                            JsonDataConfig.enterpriseInfo(map, new OnDataStateListener() {

                                @Override
                                public void getData(Object obj) {
                                    final EnterpriseRoom enterpriseRoom= (EnterpriseRoom) obj;
                                    Map<String,String> map=new HashMap<>();
                                    map.put("UserToken",SaveInfo.getToken(activity));
                                    map.put("room_id",enterpriseRoom.getAid());
                                    map.put("company_id",enterpriseRoom.getCompany_id());
                                    JsonDataConfig.enterprisebind(map, new OnDataStateListener() {
                                        @Override
                                        public void getData(Object obj) {
                                            loadingDialog.dismiss();
                                            setDirectoryFragment(true);
                                            classDetailInfo.setMy_is_user("1");
                                            // Resumes the tap that started the password flow,
                                            // using the pos captured when setdata was called.
                                            directoryFragment.onclikeItem(pos);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            loadingDialog.dismiss();
                                            LogUtil.toast(activity,msg);
                                        }
                                    });
                                }

                                @Override
                                public void error(String msg) {
                                    loadingDialog.dismiss();
                                    LogUtil.toast(activity,msg);
                                }
                            });
                        }
                    }
                });
                inputPasswordDialog.show();
            }
        }

    }

    @Override
    public void setlist(int size) {

    }
}
