/*
 * Runs the withdrawal screen. It shows the saved balance as a hint and passes every click to
 * WithDrawalActivityLogic. That logic sends results back through setdata and setMoney, and reads
 * the chosen account aid and the typed amount through getAid and getmoney. The iswx flag picks
 * which bound account setdata shows: WeChat (type "1") or Alipay (type "2"). onActivityResult
 * switches the flag and asks the logic to fetch the account list again.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.WithdrawalInfo;
import com.norvarel.jinzhu.p.WithDrawalActivityLogic;
import com.norvarel.jinzhu.v.interfaces.WithdrawalActvityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener,WithdrawalActvityView {
    LinearLayout back;
    PercentTextView title;
    PercentTextView withdrawal;
    EditText editText;
    LinearLayout wayll;
    PercentTextView wayname;
    PercentTextView allmoney;
    PercentTextView allmonettv;
    PercentTextView sure;
    WithDrawalActivityLogic logic;
    /**
     * setdata sets this to true when the list holds a WeChat account while iswx is set, or any
     * Alipay account.
     */
    private boolean isBind;
    /**
     * Aid sent with a withdrawal; it stays empty until setdata finds an account of the selected
     * type.
     */
    private String payid ="";
    //true 选择微信提现，false 选择支付宝提现
    private boolean iswx = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title=findViewById(R.id.title);
        wayll=findViewById(R.id.wayll);
        editText=findViewById(R.id.editText);
        withdrawal=findViewById(R.id.withdrawal);
        wayname=findViewById(R.id.wayname);
        allmoney=findViewById(R.id.allmoney);
        allmonettv=findViewById(R.id.allmonettv);
        sure=findViewById(R.id.cancel);
        title.setText("提现");
        listener();
        // The logic is created here, after listener() attached the click handlers; those handlers
        // only forward to logic, and clicks cannot arrive before onCreate returns.
        logic=new WithDrawalActivityLogic(this,this);
        logic.getData();
        String message=("可提现金额"+SaveInfo.getvotes(this)+"元");
        StringSettingUtils.getInstance();
        StringSettingUtils.setString(message);
        // The blue span starts at index 5, just past the five-character prefix, and covers the
        // balance; for a balance "12.5" the text is 可提现金额12.5元 and indices 5 to 9 are coloured,
        // leaving 元 plain.
        StringSettingUtils.setStringColor(this,5,SaveInfo.getvotes(this).length()+5,R.color.blue);
        allmoney.setText(StringSettingUtils.builder());
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
        allmonettv.setOnClickListener(this);
        wayll.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        logic.onclick(v);
    }

    @Override
    public void setdata(List<WithdrawalInfo> data) {
        // Null entries are skipped, and a later entry overwrites an earlier one, so with two
        // accounts of the selected type the last aid wins.
        for (int a = 0; a < data.size(); a++) {
            if (data.get(a) != null) {
                if (TextUtils.equals(data.get(a).getAccount_type(), "1")) {
                    if (iswx) {
                        withdrawal.setVisibility(View.GONE);
                        wayll.setVisibility(View.VISIBLE);
                        wayname.setText("微信");
                        payid = data.get(a).getAid();
                        isBind = true;
                    }
                }
                if (TextUtils.equals(data.get(a).getAccount_type(), "2")) {

                    if (!iswx) {
                        withdrawal.setVisibility(View.GONE);
                        wayll.setVisibility(View.VISIBLE);
                        wayname.setText("支付宝");
                        payid = data.get(a).getAid();
                    }
                    // Unlike the WeChat branch, an Alipay account sets isBind even when WeChat is
                    // selected.
                    isBind = true;


                }
            }
        }

    }

    @Override
    public void setMoney(String money) {
        editText.setText(money);
    }

    @Override
    public String getAid() {
        LogUtil.e("a",""+payid);
        return payid;
    }

    @Override
    public String getmoney() {
        return editText.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3 and 1 are the ones WithdrawalBindActivity sets for a chosen WeChat or Alipay
        // account; backing out of it gives RESULT_CANCELED (0), which leaves iswx as it was but
        // still reloads the list.
        if (requestCode==1000){
            if (resultCode==3){
                iswx=true;
            }
            if (resultCode==1){
                iswx=false;
            }
            logic.getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onResume; the activity is added on every resume but removed only
        // here.
        AppAplication.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAplication.activities.add(this);
    }
}
