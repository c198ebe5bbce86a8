/*
 * Contact-support screen with two entries: one opens a QQ chat with a fixed account, the other
 * places a call to a fixed number. onCreate reads the "title" extra before init runs, because init
 * writes it into the header. The call entry goes through call(), which starts the call only when
 * CALL_PHONE is already granted. Otherwise it either requests the permission with code 10000 or
 * sends the user to the app's system settings page. onRequestPermissionsResult handles the case
 * where that request was denied with no rationale left to show.
 */
package com.norvarel.jinzhu.v.activity.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.BaseActivity;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class LxkfViewActivity extends BaseActivity {

    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    private String  titles;
    ConstraintLayout kfdh,qqkf;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxkfview);
        // Must run before init, since init copies this value into the header; with no "title"
        // extra this is null.
        titles = getIntent().getStringExtra("title");
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        kfdh = (ConstraintLayout) findViewById(R.id.kfdh);
        qqkf = (ConstraintLayout) findViewById(R.id.qqkf);
        right.setVisibility(View.GONE);
        title.setText(titles);
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LxkfViewActivity.this.finish();
            }
        });
        kfdh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 跳转到拨打电话的界面
                 */

                call();
            }
        });
        qqkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 跳转到qq 的客服界面
                 */

                qqkf();
            }
        });
    }
    /**
     * Returns false for a null or empty package name without asking the system. Otherwise the
     * PackageManager lookup either succeeds (true) or throws NameNotFoundException (false).
     * GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data directory.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 关于QQ客户
     */
    public void qqkf (){
        String qqNum = "10000001";
        // The chat intent is fired only when the QQ package is found; otherwise a short toast
        // reports that QQ is not installed.
        if(checkApkExist(this,"com.tencent.mobileqq")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1"));
            startActivity(intent);
        }else {
            Toast.makeText(this,"本机未安装QQ应用",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 关于客服电话
     */
    public void call() {
        LogUtil.e("aaaaaa","ssssphone");
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // ACTION_CALL in callPhone needs CALL_PHONE at runtime, so the permission is checked
        // before any intent is built.
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e("aaaaaa","ssssphone2");
            // A true rationale flag means the user has refused before. In that case the user is
            // sent to the settings page instead of being shown the system dialog again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                LogUtil.e("aaaaaa","ssssphone3");
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                //提示已经禁止访问某项权限 需醒目的告知用户如何操作跳到设置中授予权限
                //通过Intent跳转到设置界面由用户自己打开该权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            } else {
                // Request code 10000 must match the check in onRequestPermissionsResult, or the
                // denial handling there never runs.
                ActivityCompat.requestPermissions(  this, new String[]{Manifest.permission.CALL_PHONE}, 10000);

            }
        } else { //直接调用拨打电话
            callPhone();
        }
    }
    private void callPhone() {//调用系统方法拨打电话
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of only opening the dialer, which is why
        // CALL_PHONE is required.
        intent.setAction(Intent.ACTION_CALL);//系统拨打电话的action
        intent.setData(Uri.parse("tel:" + "01055501234"));//设置拨打电话号码
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The branch is entered only when all of these hold: the code matches, at least one result
        // exists (the array is empty if the request was interrupted), the permission was refused,
        // and no rationale can be shown. Together these mean the system dialog will not appear
        // again, so the settings page is the only route left.
        if (requestCode == 10000 && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

}
