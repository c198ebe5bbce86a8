/*
 * Drives the user profile tab. init binds the layout's views to fields, and logic registers this
 * fragment as their click listener and sets the live-history row's first visibility from the saved
 * VIP value. getdata loads the user's info, fills the header and switches the menu between three
 * row layouts by user type. onClick turns each tap into an activity or embedded web page, and
 * every activity result sent back here re-runs getdata so the header refreshes. The certification
 * lookup and the phone-permission flow are separate asynchronous paths that each end in starting
 * an activity.
 */
package com.norvarel.jinzhu.v.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Certificationbean;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.BookCaseActivity;
import com.norvarel.jinzhu.v.activity.CertificationActivity;
import com.norvarel.jinzhu.v.activity.CertificationFailActivity;
import com.norvarel.jinzhu.v.activity.CertificationSuccessfulActivity;
import com.norvarel.jinzhu.v.activity.CollectionActivity;
import com.norvarel.jinzhu.v.activity.CourseManagementActivity;
import com.norvarel.jinzhu.v.activity.FansActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.activity.QRCodeShareActivity;
import com.norvarel.jinzhu.v.activity.SettingActivity;
import com.norvarel.jinzhu.v.activity.UploadSelectorActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.activity.app.LxkfViewActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * The fragment is the click listener for every row registered in logic, so onClick tells taps
 * apart by view id; all view fields stay null until init has run.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener{
    ConstraintLayout helpell,cachell,settingll;
    ConstraintLayout myworks;
    View cacheview;
    View helpeview;
    PercentTextView walletnum;
    PercentTextView follow;
    LinearLayout wallet;
    /**
     * label's background is picked by user type in getdata; viplevel and teacherlevel get
     * drawables looked up by name from the user's two levels.
     */
    ImageView label,teacherlevel,viplevel,identity;
    /**
     * Filled from the level_progress field, parsed as an int, in getdata.
     */
    ZzHorizontalProgressBar progress;
    TextView levelnow,levelnext;
    LinearLayout setting;
    ConstraintLayout teacherlistcl;
    View teacherlist;
    CircleImageView userhead;
    PercentTextView userName,fans,likecount,lotterycount,attention;
    LinearLayout collection,lottery;
    ConstraintLayout enterpriseroom,enterprisequestionbank,questionbank,qualification;
    ConstraintLayout mymoney;
    ConstraintLayout course,phone,vip,history,myll,mybook;
    PercentTextView blance,certification;
    ImageView viplabel;
    /**
     * Replaced on each getCertificationInfo call; the callbacks read this field when they run, so
     * they dismiss whichever dialog was created most recently.
     */
    private LoadingDialog loadingDialog;
    /**
     * Each of these views is shown or hidden alongside its matching row by the three layout
     * methods below, so a row and its companion view change together.
     */
    View enterprisequestionbankview,enterpriseroomview,courseview,questionbankview,qualificationview,historyview;
    ConstraintLayout recommended;
    /**
     * Does nothing; view lookup and listener setup live in init and logic.
     */
    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    /**
     * Every id looked up in init must exist in this layout, or findViewById returns null and a
     * later call on that field throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Only caches view references; logic and the layout-switching methods dereference these
     * fields, so this must run before them.
     */
    @Override
    public void init(View view) {
        helpell=view.findViewById(R.id.helpell);
        cachell=view.findViewById(R.id.cachell);
        cacheview=view.findViewById(R.id.cacheview);
        walletnum=view.findViewById(R.id.walletnum);
        wallet=view.findViewById(R.id.wallet);
        settingll=view.findViewById(R.id.settingll);
        label=view.findViewById(R.id.label);
        teacherlevel=view.findViewById(R.id.teacherlevel);
        viplevel=view.findViewById(R.id.viplevel);
        levelnow=view.findViewById(R.id.levelnow);
        levelnext=view.findViewById(R.id.levelnext);
        identity=view.findViewById(R.id.identity);
        progress=view.findViewById(R.id.progress);
        setting=view.findViewById(R.id.setting);
        teacherlistcl=view.findViewById(R.id.teacherlistcl);
        teacherlist=view.findViewById(R.id.teacherlist);
        userhead=view.findViewById(R.id.userhead);
        userName=view.findViewById(R.id.userName);
        fans=view.findViewById(R.id.fans);
        likecount=view.findViewById(R.id.likecount);
        lotterycount=view.findViewById(R.id.lotterycount);
        attention=view.findViewById(R.id.attention);
        collection=view.findViewById(R.id.collection);
        lottery=view.findViewById(R.id.lottery);
        enterpriseroom=view.findViewById(R.id.enterpriseroom);
        mymoney=view.findViewById(R.id.mymoney);
        course=view.findViewById(R.id.course);
        history=view.findViewById(R.id.history);
        enterprisequestionbank=view.findViewById(R.id.enterprisequestionbank);
        questionbank=view.findViewById(R.id.questionbank);
        qualification=view.findViewById(R.id.qualification);
        myll=view.findViewById(R.id.myll);
        phone=view.findViewById(R.id.phone);
        blance=view.findViewById(R.id.blance);
        viplabel=view.findViewById(R.id.viplabel);
        vip=view.findViewById(R.id.vip);
        certification=view.findViewById(R.id.certification);
        enterprisequestionbankview=view.findViewById(R.id.enterprisequestionbankview);
        enterpriseroomview=view.findViewById(R.id.enterpriseroomview);
        courseview=view.findViewById(R.id.courseview);
        questionbankview=view.findViewById(R.id.questionbankview);
        qualificationview=view.findViewById(R.id.qualificationview);
        historyview=view.findViewById(R.id.historyview);
        recommended=view.findViewById(R.id.recommended);
        mybook=view.findViewById(R.id.mybook);
        myworks=view.findViewById(R.id.myworks);
    }

    /**
     * Registers this fragment on each clickable row; rows missing from this list never reach
     * onClick.
     */
    @Override
    public void logic() {
        helpell.setOnClickListener(this);
        cachell.setOnClickListener(this);
        fans.setOnClickListener(this);
        wallet.setOnClickListener(this);
        settingll.setOnClickListener(this);
        setting.setOnClickListener(this);
        teacherlistcl.setOnClickListener(this);
        recommended.setOnClickListener(this);
        myll.setOnClickListener(this);
        attention.setOnClickListener(this);
        collection.setOnClickListener(this);
        lottery.setOnClickListener(this);
        enterpriseroom.setOnClickListener(this);
        mymoney.setOnClickListener(this);
        course.setOnClickListener(this);
        history.setOnClickListener(this);
        vip.setOnClickListener(this);
        enterprisequestionbank.setOnClickListener(this);
        questionbank.setOnClickListener(this);
        qualification.setOnClickListener(this);
        phone.setOnClickListener(this);
        mybook.setOnClickListener(this);
        myworks.setOnClickListener(this);

        // A saved value of "0" hides the live-history row, and any other value, null included,
        // shows it; getdata later overrides this by user type.
        if("0".equals(SaveInfo.getVip(getContext()))){
            history.setVisibility(View.GONE);
        }else {
            history.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Layout for user type "2": shows course, coupon management, the company room and
     * question-bank rows, works and live history, and hides the general question bank and
     * qualification rows.
     */
    public void setenterpriseView(){
        course.setVisibility(View.VISIBLE);
        courseview.setVisibility(View.VISIBLE);
        questionbankview.setVisibility(View.GONE);
        questionbank.setVisibility(View.GONE);
        questionbankview.setVisibility(View.GONE);
        teacherlistcl.setVisibility(View.VISIBLE);
        teacherlist.setVisibility(View.VISIBLE);
        enterpriseroom.setVisibility(View.VISIBLE);
        enterprisequestionbank.setVisibility(View.VISIBLE);
        enterpriseroomview.setVisibility(View.VISIBLE);
        enterprisequestionbankview.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        qualification.setVisibility(View.GONE);
        teacherlevel.setVisibility(View.VISIBLE);
        myworks.setVisibility(View.VISIBLE);
        history.setVisibility(View.VISIBLE);
    }
    /**
     * Layout for user type "1": hides the company rows and the coupon-management row but keeps its
     * companion teacherlist view visible, shows course and live history, and hides works.
     */
    public void setteacherView(){
        enterpriseroom.setVisibility(View.GONE);
        enterprisequestionbank.setVisibility(View.GONE);
        questionbank.setVisibility(View.GONE);
        enterpriseroomview.setVisibility(View.GONE);
        enterprisequestionbankview.setVisibility(View.GONE);
        questionbankview.setVisibility(View.GONE);
        teacherlistcl.setVisibility(View.GONE);
        teacherlist.setVisibility(View.VISIBLE);
        course.setVisibility(View.VISIBLE);
        courseview.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        teacherlevel.setVisibility(View.VISIBLE);
        history.setVisibility(View.VISIBLE);
        myworks.setVisibility(View.GONE);
        qualification.setVisibility(View.GONE);
    }
    /**
     * Layout for every other user type: hides all role-specific rows; it leaves myworks untouched,
     * so each caller that uses it hides myworks itself.
     */
    public void setVip(){
        enterpriseroom.setVisibility(View.GONE);
        enterprisequestionbank.setVisibility(View.GONE);
        questionbank.setVisibility(View.GONE);
        course.setVisibility(View.GONE);
        enterpriseroomview.setVisibility(View.GONE);
        enterprisequestionbankview.setVisibility(View.GONE);
        questionbankview.setVisibility(View.GONE);
        courseview.setVisibility(View.GONE);
        teacherlistcl.setVisibility(View.GONE);
        teacherlist.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        teacherlevel.setVisibility(View.GONE);
        history.setVisibility(View.GONE);
        qualification.setVisibility(View.GONE);
    }
    /**
     * Requests the user's info and, on success, rewrites the whole header and chooses the row
     * layout; onActivityResult calls it again to refresh after any child screen returns.
     */
    public void getdata(){
        // The context is cast to Activity, so the fragment must be attached to an Activity when
        // this runs.
        JsonDataConfig.userData((Activity) getContext(), new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                UserInfo userInfo= (UserInfo) data;
                Glide.with(getContext()).load(userInfo.getAvatar()).into(userhead);
                userName.setText(userInfo.getNickname());
                // Each label ends with two spaces; the span passed below runs from the label's end
                // to the string's end, so it covers only the count. For 12 follows, "关注  12" has
                // length 6 and the span is 4 to 6.
                String one="关注  ";
                String two="粉丝  ";
                String a=one+userInfo.getFollows();
                String b=two+userInfo.getFans();
                // StringSettingUtils holds one shared string, so builder() must be read into the
                // first view before setString is called again for the fans text.
                StringSettingUtils.getInstance().setString(a);
                StringSettingUtils.setStringColor(getContext(), one.length(), a.length(), R.color.blue);
                attention.setText(StringSettingUtils.builder());
                StringSettingUtils.getInstance().setString(b);
                StringSettingUtils.setStringColor(getContext(), two.length(), b.length(), R.color.blue);
                fans.setText(StringSettingUtils.builder());

                LogUtil.e("aaaaaa",userInfo.getFollows()+"  "+userInfo.getCourse_collect());
                walletnum.setText(userInfo.getMoney());
                likecount.setText(userInfo.getCourse_collect());
                lotterycount.setText(userInfo.getCoupons_count());
                LogUtil.e("levelwwww",userInfo.getVip_level()+"   "+Integer.parseInt(userInfo.getVip_level()));
                // Maps the VIP level to a badge: 1000 gives vip_01, 300 vip_02x, 200 vip_03, 100
                // vip_04, and any other number vip_00. A null or non-numeric level makes parseInt
                // throw inside this callback, and the header lines after it are then never set.
                switch (Integer.parseInt(userInfo.getVip_level())){
                    case 1000:
                        viplabel.setBackgroundResource(R.drawable.vip_01);
                        break;
                    case 300:
                        viplabel.setBackgroundResource(R.drawable.vip_02x);
                        break;
                    case 200:
                        viplabel.setBackgroundResource(R.drawable.vip_03);
                        break;
                    case 100:
                        viplabel.setBackgroundResource(R.drawable.vip_04);
                        break;
                    default:
                        LogUtil.e("levelwww","sssss");
                        viplabel.setBackgroundResource(R.drawable.vip_00);
                        break;
                }
                // user_type "1" and "2" select the teacher and company layouts with the certified
                // text and matching label; "0" shows the certify prompt; anything else, null
                // included, gets the plain layout with no certification text change.
                if("1".equals(userInfo.getUser_type())){
                    setteacherView();
                    certification.setText("已认证");
                    label.setBackgroundResource(R.drawable.teacherlable);
                    label.setVisibility(View.VISIBLE);
                }else if("2".equals(userInfo.getUser_type())){
                    setenterpriseView();
                    certification.setText("已认证");
                    label.setBackgroundResource(R.drawable.enterpriselable);
                    label.setVisibility(View.VISIBLE);
                    myworks.setVisibility(View.VISIBLE);
                }else if("0".equals(userInfo.getUser_type())){//立即认证
                    certification.setText("立即认证");
                    setVip();
                    // setVip does not touch myworks, so the row is hidden here explicitly.
                    myworks.setVisibility(View.GONE);
                    label.setVisibility(View.GONE);
                }else {
                    qualification.setVisibility(View.GONE);
                    setVip();
                    label.setVisibility(View.GONE);
                    myworks.setVisibility(View.GONE);
                }
                String vipl,teacherl;
                // Pads single-digit levels to two characters so they match drawable names: level 7
                // becomes "07" and resolves "lv07", while level 15 stays "15" and resolves "lv15".
                if(Integer.parseInt(userInfo.getLevel())<10)
                {
                    vipl="0"+userInfo.getLevel();
                }else {
                    vipl=userInfo.getLevel();
                }
                if(Integer.parseInt(userInfo.getLevel_anchor())<10)
                {
                    teacherl="0"+userInfo.getLevel_anchor();
                }else {
                    teacherl=userInfo.getLevel_anchor();
                }
                // The package name scopes the getIdentifier lookups below to this app's resources.
                String packname=(((Activity) getContext()).getApplication().getPackageName());

                // getIdentifier returns 0 when no drawable has the built name, for example "lv100"
                // if no such image exists, and setBackgroundResource(0) then just clears the
                // background.
                viplevel.setBackgroundResource(getContext().getResources().getIdentifier("lv"+vipl,"drawable",packname));
                teacherlevel.setBackgroundResource(getContext().getResources().getIdentifier( "teach_lv_" + teacherl, "drawable", packname));
                levelnow.setText("Lv."+userInfo.getLevel());
                // Shows the next level as current plus one: a level of 7 displays "Lv.7" and
                // "Lv.8".
                levelnext.setText("Lv."+(Integer.parseInt(userInfo.getLevel())+1));
                // level_progress must be numeric; the bar's range comes from its own
                // configuration, not from this code.
                progress.setProgress(Integer.parseInt(userInfo.getLevel_progress()));
            }

            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Whenever CommonConfig.isLogin returns true, the tap opens LoginActivity for request 1000
        // and no row action runs.
        if(CommonConfig.isLogin(getContext())){
            Intent intent=new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent,1000);
            return;
        }
        // Web-page rows pass a title and a URL built by JsonDataConfig.weburl from an empty
        // parameter map; rows opened for a result trigger a header refresh through
        // onActivityResult when they return.
        switch (v.getId()){
            case R.id.helpell://帮助中心
            {
                Intent intent=new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title","帮助中心");
                intent.putExtra("url",HttpurlConfig.helpe);
                startActivity(intent);
            }
                break;
                // Shown only in the company layout; opens the coupon-management page.
                case R.id.teacherlistcl://优惠券管理
                {
                    Intent intent=new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","优惠券管理");
                    intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webTeacherLottery,new HashMap<String, String>(),true));
                    startActivity(intent);

                }
                break;
                // The settings icon and the settings row share one handler and return through
                // request 1003.
                case R.id.setting://设置
                case R.id.settingll:
                {
                    Intent intent=new Intent(getContext(), SettingActivity.class);
                    startActivityForResult(intent,1003);
                }
                break;
                case R.id.cachell://缓存
                {
                    Intent intent=new Intent(getContext(), UploadSelectorActivity.class);
                    startActivity(intent);
                }
                break;
            // The wallet header and the money row both open the same screen for request 1004.
            case R.id.wallet://钱包
            case R.id.mymoney:
            {
                Intent moneyintent=new Intent(getContext(), MymoneyActivity.class);
                startActivityForResult(moneyintent,1004);
            }
                break;
                case R.id.enterpriseroom://企业房间
            {
                Intent intent=new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title","企业房间");
                intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webenterpriseroom,new HashMap<String, String>(),true));
                startActivity(intent);
            }
                break;
                case R.id.recommended://推荐
            {
                Intent intent=new Intent(getContext(), QRCodeShareActivity.class);
                startActivity(intent);
            }
                break;
                // Opens LxkfViewActivity with a customer-service page; its weburl call passes
                // false as the last argument, while the other pages pass true.
                case R.id.phone://联系我们

                {
                    Intent intent=new Intent(getContext(), LxkfViewActivity.class);
                    intent.putExtra("title","联系客服");
                    intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webservice,new HashMap<String, String>(),false));
                    startActivity(intent);
                }
                break;
                // Both this and the fans case open FansActivity with the saved uid; only the fans
                // case adds type 1, so here the screen uses whatever default it has for a missing
                // type.
                case R.id.attention:
                {
                    Intent attentionintent=new Intent(getContext(), FansActivity.class);
                    attentionintent.putExtra("uid",SaveInfo.getUid(getContext()));
                    startActivityForResult(attentionintent,1000);
                }
                break;
                case R.id.fans://粉丝
                {
                    Intent intent=new Intent(getContext(), FansActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("uid",SaveInfo.getUid(getContext()));
                    startActivityForResult(intent,1000);
                }
                break;
                case R.id.collection://收藏
                {
                    Intent colledtionintent=new Intent(getContext(), CollectionActivity.class);
                    startActivity(colledtionintent);
                }
                break;
                case R.id.course://课程管理
                {
                    Intent intent=new Intent(getContext(), CourseManagementActivity.class);
                    startActivity(intent);
                }
                break;
            // Fetches certification status first, so the screen opened depends on the server's
            // answer.
            case R.id.qualification://我的资质
            {
                getCertificationInfo();
            }
            break;
            case R.id.questionbank://题库
            {
                Intent intent=new Intent(getContext(), WebViewActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.enterprisequestionbank://企业题库
            {
                Intent intent=new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title","企业题库");
                intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webenterprisequestion,new HashMap<String, String>(),true));
                startActivity(intent);
            }
            break;
                // Returns through request 10000, so closing the VIP page refreshes the header.
                case R.id.vip:
                {
                    Intent intent=new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","我的VIP");
                    intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webbuyVIP,new HashMap<String, String>(),true));
                    startActivityForResult(intent,10000);
                }
                break;
                case R.id.history://我的直播
                {
                    Intent intent=new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","我的直播");
                    intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webliveRecord,new HashMap<String, String>(),true));
                    startActivity(intent);
                }
                break;
                case R.id.lottery://优惠券
                {
                    Intent intent=new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","优惠券");
                    intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webuserlotter,new HashMap<String, String>(),true));
                    startActivity(intent);
                }
                break;
                // Chooses the profile editor from the saved VIP value: "1" and "2" open different
                // info pages, and any other value, null included, opens SettingActivity for a
                // result.
                case R.id.myll:
                {
                    if("1".equals(SaveInfo.getVip(getContext()))){
                        Intent intent=new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("title","资料设置");
                        intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webteacherInfo,new HashMap<String, String>(),true));
                        startActivity(intent);
                    }else if("2".equals(SaveInfo.getVip(getContext()))){
                        Intent intent=new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("title","资料设置");
                        intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webenterpriseInfo,new HashMap<String, String>(),true));
                        startActivity(intent);
                    }else {
                        Intent myintent=new Intent(getContext(), SettingActivity.class);
                        startActivityForResult(myintent,10000);
                    }
                }
                break;
                case R.id.mybook:
                {
                    Intent intent=new Intent(getContext(), BookCaseActivity.class);
                    startActivity(intent);
                }
                break;
                case R.id.myworks:
                {
                    Intent intent=new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","我的作品");
                    intent.putExtra("url",JsonDataConfig.weburl(getContext(),HttpurlConfig.webmyworks,new HashMap<String, String>(),true));
                    startActivity(intent);
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getdata();
    }
    /**
     * Starts a phone call only once CALL_PHONE is granted; otherwise it either sends the user to
     * settings or asks for the permission, and the answer arrives in onRequestPermissionsResult.
     */
    public void call(){

        //检查拨打电话权限
        LogUtil.e("aaaaaa","ssssphone");
        // When permission is missing and Android reports a rationale should be shown (the user
        // denied before), the code toasts and opens this app's system settings page; otherwise it
        // requests the permission with request code 1.
        if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
            //说明没有授予该项权限
            LogUtil.e("aaaaaa","ssssphone2");
            // 判断是否弹出过（权限被拒绝时，弹出警告）
            if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),Manifest.permission.CALL_PHONE)){
                LogUtil.e("aaaaaa","ssssphone3");
                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                // 将用户引导至系统设置页面
                Intent intent=new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI from the app's package name, which the app-details
                // settings action needs to open this app's page.
                Uri uri=Uri.fromParts("package",getContext().getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);
            }else{
                //直接申请权限
                ActivityCompat.requestPermissions((Activity) getContext(),new String[]{Manifest.permission.CALL_PHONE},1);
            }
        }else{
            // 说明已经获取到拨打电话权限了
            //具体的业务逻辑
            callPhone();
        }
    }
    //拨打电话
    private void callPhone(){
        // ACTION_CALL dials straight away rather than opening the dialer, which is why call()
        // checks CALL_PHONE before reaching here.
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data=Uri.parse("tel:55501234");
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one passed to requestPermissions in call(); other codes are
        // ignored.
        if(requestCode==1){
            // An empty result array counts as a denial, the same as an explicit refusal.
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                // 具体的业务逻辑
                callPhone();
            }else{
                // 用户拒绝了权限申请
                Toast.makeText(getContext(), "授权失败！", Toast.LENGTH_LONG).show();
            }

        }
    }
    //获取个人认证信息
    public void getCertificationInfo(){
        // The dialog stays up until either callback dismisses it.
        loadingDialog=new LoadingDialog(getContext());
        loadingDialog.show();
        // No parameters are sent; the request carries only what getcertificationInfo adds itself.
        Map<String, String> map = new HashMap<>();
        JsonDataConfig.getcertificationInfo(getContext(), map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                Certificationbean certificationbean=(Certificationbean)data;
                // A null bean, or a status other than 0, 1 or 2, leaves the user on this screen
                // with only the dialog dismissed.
                if(certificationbean!=null){
                    switch (certificationbean.getStatus()){
                        // Status 0 only toasts the server's reason; status 1 opens the success
                        // screen with the auth type; status 2 opens the failure screen with the
                        // auth type and reason.
                        case 0:
                            LogUtil.toast(getContext(),certificationbean.getReason());
                            break;
                        case 1:
                        {
                            Intent intent=new Intent(getContext(),CertificationSuccessfulActivity.class);
                            intent.putExtra("type",certificationbean.getAuth_type());
                            startActivity(intent);
                        }
                            break;
                        case 2:
                        {
                            Intent intent=new Intent(getContext(),CertificationFailActivity.class);
                            intent.putExtra("type",certificationbean.getAuth_type());
                            intent.putExtra("error",certificationbean.getReason());
                            startActivity(intent);
                        }
                            break;
                    }
                }
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                Intent intent=new Intent(getContext(),CertificationActivity.class);
                startActivity(intent);
            }
        });
    }
}
