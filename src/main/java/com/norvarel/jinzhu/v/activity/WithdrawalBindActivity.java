/*
 * Lets the user pick or bind a withdrawal account and returns the chosen one to the caller. The
 * launching intent carries a WithDrawalBindlist under "bind", and init marks which of WeChat (type
 * "1") and Alipay (type "2") are already bound and keeps their aids. Tapping a bound logo finishes
 * with the aid under "id" and result code 3 for WeChat or 1 for Alipay. Tapping an unbound WeChat
 * logo runs a WeChat authorization and uploads the account; tapping an unbound Alipay logo opens
 * AlibindActivity under request code 2000. A newly bound account only changes its logo, so the
 * user must tap again to return it.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.WithDrawalBindlist;
import com.norvarel.jinzhu.m.bean.WithdrawalInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalBindActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    WithDrawalBindlist withDrawalBindlist;
    ImageView wxlogo;
    PercentTextView wxid;
    ImageView alipaylogo;
    PercentTextView aliid;
    private boolean iswx;
    private boolean isAli;
    /**
     * Aids handed back to the caller; each stays empty until a bound account of that type is
     * known.
     */
    private String positionwx="";
    private String positionali="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalbind);
        // getExtras() returns null when the intent has no extras, so callers must always put the
        // "bind" list; its entries are cast to WithdrawalInfo in init.
        withDrawalBindlist= (WithDrawalBindlist) getIntent().getExtras().getSerializable("bind");
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title=findViewById(R.id.title);
        wxlogo=findViewById(R.id.wxlogo);
        alipaylogo=findViewById(R.id.alipaylogo);
        listener();
        // If the list holds several accounts of one type, the last one's aid is kept and its logo
        // is set again.
        for (int a=0;a<withDrawalBindlist.getList().size();a++){
            if (TextUtils.equals(((WithdrawalInfo) withDrawalBindlist.getList().get(a)).getAccount_type(),"1")){
                wxlogo.setBackgroundResource(R.drawable.wxbind);
                iswx=true;
                positionwx=((WithdrawalInfo) withDrawalBindlist.getList().get(a)).getAid();
            }
            if (TextUtils.equals(((WithdrawalInfo) withDrawalBindlist.getList().get(a)).getAccount_type(),"2")){
                alipaylogo.setBackgroundResource(R.drawable.alibind);
                isAli=true;
                positionali=((WithdrawalInfo) withDrawalBindlist.getList().get(a)).getAid();
            }
        }
        title.setText("提现");
    }

    @Override
    public void listener() {
        wxlogo.setOnClickListener(this);
        alipaylogo.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.wxlogo:
                if (iswx){
                    Intent intent=new Intent();
                    intent.putExtra("id",positionwx);
                    // Code 3 makes WithdrawalActivity switch to WeChat; the aid also goes under
                    // "id", though that caller reads only the code.
                    setResult(3,intent);
                    finish();
                }else {
                    // The dialog is dismissed on both outcomes of the upload, on authorization
                    // error and on cancel, but not in onStart.
                    LoadingDialog loadingDialog= new LoadingDialog(this);
                    loadingDialog.show();
                    UMUtils.wxLogin(this, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            LogUtil.e("wx",map.toString());
                            // The WeChat screen_name becomes the account holder name and unionid
                            // the account id, sent with type "1" and the saved user token.
                            String name=map.get("screen_name");
                            Map<String,String>maps=new HashMap<>();
                            maps.put("true_name",name);
                            maps.put("account_type","1");
                            maps.put("UserToken", SaveInfo.getToken(WithdrawalBindActivity.this));
                            maps.put("account_id",map.get("unionid"));
                            JsonDataConfig.updatawithdrawal(WithdrawalBindActivity.this, maps, new OnDataStateListener() {
                                @Override
                                public void getData(Object data) {
                                    loadingDialog.dismiss();
                                    iswx=true;
                                    wxlogo.setBackgroundResource(R.drawable.wxbind);
                                    // The success payload is cast to String and used as the new
                                    // account's aid; the activity stays open, so a second tap
                                    // returns it.
                                    positionwx= (String) data;
                                }

                                @Override
                                public void error(String e) {
                                    loadingDialog.dismiss();
                                    LogUtil.toast(WithdrawalBindActivity.this,e);
                                }
                            });

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            LogUtil.toast(WithdrawalBindActivity.this,throwable.getMessage());
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            LogUtil.toast(WithdrawalBindActivity.this,"授权取消");
                            loadingDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.alipaylogo:
                if (isAli){
                    Intent intent=new Intent();
                    intent.putExtra("id",positionali);
                    // Code 1 makes WithdrawalActivity switch to Alipay.
                    setResult(1,intent);
                    finish();
                }else {
                    Intent intent= new Intent(this,AlibindActivity.class);
                    startActivityForResult(intent,2000);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply marks Alipay bound and takes its "id" as the aid; a cancelled
        // bind leaves the earlier state unchanged.
        if (requestCode==2000&&resultCode==RESULT_OK){
            positionali=data.getStringExtra("id");
            isAli=true;
            alipaylogo.setBackgroundResource(R.drawable.alibind);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onResume, which runs on every resume.
        AppAplication.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAplication.activities.add(this);
    }
}
