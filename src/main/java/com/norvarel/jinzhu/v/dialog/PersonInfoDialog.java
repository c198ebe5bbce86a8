/*
 * Shows a profile card for the user identified by uid in the live room of anchorid, filled from a
 * teacherdetail request. init binds the views, builds the report reasons and calls getdata. logic
 * makes this class the click listener, and onClick sends each button to following, reporting, role
 * management or closing. teacherDetailinfo is the shared state: it stays null until the first
 * response, and the follow, report and admin actions return early until then. uid and anchorid
 * need values before init runs, because getdata sends them straight away.
 */
package com.norvarel.jinzhu.v.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.TeacherDetailinfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.SocketUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoDialog extends BaseDialog implements View.OnClickListener {
    TextView admin;
    TextView report;
    TextView name;
    TextView income;
    TextView account;
    TextView attentioncount;
    TextView fanscount;
    TextView attention;
    CircleImageView head;
    ImageView close;
    ImageView sex;
    ImageView level;
    //举报列表
    List<String> reports;

    private String anchorid;
    private TeacherDetailinfo teacherDetailinfo;
    String uid;
    String stream;
    /**
     * True while an AdminSetDialog opened from this card is showing, so repeated taps on admin do
     * not stack dialogs; that dialog's dismiss listener clears it.
     */
    private boolean isOpen;
    public void setSocketUtils(SocketUtils socketUtils) {
        this.socketUtils = socketUtils;
    }

    SocketUtils socketUtils;

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }



    public PersonInfoDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_personinfo;
    }

    @Override
    public void init() {
        admin=findViewById(R.id.admin);
        report=findViewById(R.id.report);
        name=findViewById(R.id.name);
        account=findViewById(R.id.account);
        attentioncount=findViewById(R.id.attentioncount);
        fanscount=findViewById(R.id.fanscount);
        income=findViewById(R.id.income);
        attention=findViewById(R.id.attention);
        head=findViewById(R.id.head);
        close=findViewById(R.id.close);
        sex=findViewById(R.id.sex);
        level=findViewById(R.id.level);
        reports=new ArrayList<>();
        reports.add("政治谣言");
        reports.add("色情低俗");
        reports.add("未成年人");
        reports.add("商业广告");
        reports.add("侮辱谩骂");
        reports.add("其他");
        getdata();
    }

    @Override
    public void logic() {
        admin.setOnClickListener(this);
        report.setOnClickListener(this);
        attention.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    /**
     * Requests the profile with the saved token, uid and anchorid, then fills the views from the
     * TeacherDetailinfo in the callback. An error only shows a toast and leaves earlier values in
     * place. It runs from init and again each time an AdminSetDialog closes.
     */
    public void getdata(){
        final Map<String,String>map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        map.put("user_id",uid);
        map.put("anchor_id",anchorid);
        JsonDataConfig.teacherdetail(map,new OnDataStateListener(){
            @Override
            public void getData(Object data) {
                teacherDetailinfo= (TeacherDetailinfo) data;
                Glide.with(context).load(teacherDetailinfo.getAvatar()).into(head);
                name.setText(teacherDetailinfo.getNickname());
                if ("1".equals(teacherDetailinfo.getSex())){
                    sex.setBackgroundResource(R.drawable.sex_man);
                }else {
                    sex.setBackgroundResource(R.drawable.sex_girl);
                }

                // The level drawable name is lv plus a two-digit level: level "7" parses below 10
                // and becomes "07", giving lv07, while "12" is used as is, giving lv12.
                String vipl;
                if (Integer.parseInt(teacherDetailinfo.getLevel())<10){
                    vipl="0"+teacherDetailinfo.getLevel();
                }else {
                    vipl=teacherDetailinfo.getLevel();
                }
                // Resolves the drawable by name in the application's package; context must be an
                // Activity for this cast to succeed.
                String name = ((Activity) context).getApplication().getPackageName();
                level.setBackgroundResource(getContext().getResources().getIdentifier("lv"+vipl, "drawable", name));
                attentioncount.setText(teacherDetailinfo.getFollows());
                fanscount.setText(teacherDetailinfo.getFans());
                income.setText(teacherDetailinfo.getVotes_total());
                if("1".equals(teacherDetailinfo.getIs_follow())){
                    attention.setText("已关注");
                }else {
                    attention.setText("+  关注");
                }

                // The admin button shows only when current_u_type parses to 30 or more; otherwise
                // it is removed from the layout.
                if (Integer.parseInt(teacherDetailinfo.getCurrent_u_type())>=30){
                    admin.setVisibility(View.VISIBLE);
                }else {
                    admin.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(String msg) {
                LogUtil.toast(context,msg);
            }
        });
    }

    /**
     * Sends a follow toggle with uid as anchor_id. On success it flips the local is_follow flag
     * and the button label instead of fetching again: "1" becomes "0" with the add label, and any
     * other value becomes "1" with the followed label.
     */
    public void attention(){
        if (teacherDetailinfo==null){
            return;
        }
        final Map<String,String>map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        map.put("anchor_id",uid);
        JsonDataConfig.attention(context,map,new OnDataStateListener(){
            @Override
            public void getData(Object data) {
                if ("1".equals(teacherDetailinfo.getIs_follow())){
                    attention.setText("+  关注");
                    teacherDetailinfo.setIs_follow("0");
                }else {
                    attention.setText("已关注");
                    teacherDetailinfo.setIs_follow("1");
                }
                // The admin button's visibility is set again from the same current_u_type rule
                // used in getdata.
                if (Integer.parseInt(teacherDetailinfo.getCurrent_u_type())>=30){
                    admin.setVisibility(View.VISIBLE);
                }else {
                    admin.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(String msg) {
                LogUtil.toast(context,msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.admin:
                // Ignores the tap while an admin dialog is already open or before profile data has
                // arrived, since the new dialog is configured from teacherDetailinfo.
                if (isOpen||teacherDetailinfo==null){
                    return;
                }
                isOpen=true;
                AdminSetDialog adminSetDialog=new AdminSetDialog(context);
                adminSetDialog.setType(Integer.parseInt(teacherDetailinfo.getCurrent_u_type()));
                adminSetDialog.setUsertype(Integer.parseInt(teacherDetailinfo.getU_type()));
                adminSetDialog.setUseid(teacherDetailinfo.getId());
                adminSetDialog.setAnchorid(anchorid);
                adminSetDialog.setSocketUtils(socketUtils);
                adminSetDialog.setName(teacherDetailinfo.getNickname());
                // On close, clears the guard and reloads the profile so that role changes made in
                // the admin dialog appear on this card.
                adminSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isOpen=false;
                        getdata();
                    }
                });
                adminSetDialog.show();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.report:
                if (teacherDetailinfo==null){
                    return;
                }
                final SeletorDialog seletorDialog=new SeletorDialog(context);
                seletorDialog.setList(reports);
                // A reason is sent only when the selector reports a confirmed choice; its position
                // is looked up in reports, the same list the selector displayed.
                seletorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (seletorDialog.isSure()){
                            complaints(reports.get(seletorDialog.getPosition()));
                        }
                    }
                });
                seletorDialog.show();
                break;
            case R.id.attention:
                attention();
                break;
        }
    }

    //设置举报
    public void complaints(String reason){
        // Reads teacherDetailinfo.getId() with no null check of its own; the report click reaches
        // it only after checking the profile is loaded. It sends the reason, a fixed type and
        // stream as task_id. Success shows a toast and failure shows nothing.
        final Map<String,String>map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        map.put("to_uid",teacherDetailinfo.getId());
        map.put("type","直播");
        map.put("text",reason);
        map.put("task_id",stream);
        JsonDataConfig.complaints(context,map,new OnDataStateListener(){
            @Override
            public void getData(Object data) {
                LogUtil.toast(context,"举报成功！");
            }

            @Override
            public void error(String msg) {

            }
        });

    }
}
