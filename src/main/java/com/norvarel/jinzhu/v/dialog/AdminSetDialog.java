/*
 * Offers a moderation menu for one user: mute, make or remove admin, and open the admin list. The
 * setters have to be called before the dialog is built, because init picks the admin button label
 * from usertype. onClick compares the caller's level in type with usertype and with 50 to allow
 * each action. Successful server calls are followed by a socket message through socketUtils, so it
 * must be set as well. isOpen blocks a second admin request or list dialog while one is pending or
 * open.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.SocketUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

public class AdminSetDialog extends BaseDialog implements View.OnClickListener {

    PercentTextView cancel,management,managementlist,banned;
    String anchorid;
    String useid;
    String name;
    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    /**
     * Role level of the target user, where 30 marks an admin. After a successful add it becomes 30
     * and after a removal 0, so the next click on the admin button does the opposite.
     */
    private int usertype;
    /**
     * Role level of the current user, compared against usertype and against 50.
     */
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    SocketUtils socketUtils;
    public void setSocketUtils(SocketUtils socketUtils) {
        this.socketUtils = socketUtils;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setUseid(String useid) {
        this.useid = useid;
    }

    /**
     * Set before an admin request or the list dialog starts. The admin callbacks and the list
     * dialog's dismiss listener clear it.
     */
    private boolean isOpen;
    public AdminSetDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_livemanagement;
    }

    @Override
    public void init() {
        cancel=(PercentTextView)findViewById(R.id.cancel);
        management=(PercentTextView)findViewById(R.id.management);
        managementlist=(PercentTextView)findViewById(R.id.managementlist);
        banned=(PercentTextView)findViewById(R.id.banned);
        if(usertype==30){
            management.setText("取消管理");
        }else{
            management.setText("设为管理");
        }
    }

    @Override
    public void logic() {
        cancel.setOnClickListener(this);
        management.setOnClickListener(this);
        managementlist.setOnClickListener(this);
        banned.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.banned:
                // Muting needs a strictly higher level: type 50 over usertype 30 passes, while
                // equal levels are refused.
                if(type>usertype){
                    banned();
                }else{
                    LogUtil.toast(context,"您没有权限！");
                }

                break;
            case R.id.management:
                // Admin changes need a type of at least 50 and not below usertype. For example,
                // type 50 with usertype 30 removes the admin, and type 40 is refused.
                if(type<50){

                    LogUtil.toast(context,"您没有权限！");
                }else{
                    if(type<usertype){

                        LogUtil.toast(context,"您没有权限！");
                        break;
                    }

                    if(isOpen){
                        break;
                    }
                    isOpen=true;
                    if(usertype==30){
                        cancles();
                    }else{
                        add();
                    }
                }
                break;
            case R.id.managementlist:
                // Opening the list also needs a type of at least 50. This menu is dismissed at
                // once, and isOpen is cleared when the list dialog closes.
                if(type<50){

                    LogUtil.toast(context,"您没有权限！");
                    break;
                }
                if(isOpen){
                    break;
                }
                isOpen=true;
                AdminListDialog adminListDialog=new AdminListDialog(context);
                adminListDialog.setAnchorid(anchorid);
                adminListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        isOpen=false;
                        dismiss();
                    }
                });
                adminListDialog.show();
                dismiss();
                break;
        }
    }
    public void banned(){
        Map<String,String>map=new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("user_id",useid);
        // The mute request carries 300 under the "second" key, together with the target and the
        // anchor.
        map.put("second","300");
        map.put("anchor_id",anchorid);
        JsonDataConfig.banned(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                LogUtil.toast(context,"禁言成功！");
                // socketUtils must have been set; the target's id and name go out over the socket
                // only after the server accepts the mute. On error the dialog stays open.
                socketUtils.sendReport(useid,name);
                dismiss();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context,"禁言失败！");
            }
        });
    }

    public void cancles(){
        Map<String,String>map=new HashMap<>();
        map.put("anchor_id",anchorid);
        map.put("user_id",useid);
        JsonDataConfig.cancleAddmin(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Clearing isOpen lets the menu take clicks again. Setting usertype to 0 and
                // relabelling the button reflect the removal, and "0" tells socket listeners the
                // user is no longer an admin.
                isOpen=false;
                LogUtil.toast(context,"取消成功！");
                management.setText("设为管理");
                usertype=0;
                socketUtils.sendAdmin(useid,name,"0");
                dismiss();
            }

            @Override
            public void error(String e) {
                // A failure only clears isOpen and shows no message.
                isOpen=false;
            }
        });
    }

    public void add(){
        Map<String,String>map=new HashMap<>();
        map.put("anchor_id",anchorid);
        map.put("user_id",useid);
        JsonDataConfig.addAddmin(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Unlike removal, a successful add keeps the dialog open. With usertype now 30,
                // the button offers removal, and "1" is sent over the socket.
                LogUtil.toast(context,"添加成功！");
                isOpen=false;
                management.setText("取消管理");
                usertype=30;
                socketUtils.sendAdmin(useid,name,"1");
            }

            @Override
            public void error(String e) {
                isOpen=false;
            }
        });
    }
}
