/*
 * Runs a withdrawal screen. `getData` caches the payout-account list and hands it to the view. The
 * submit button checks inputs and opens a password dialog. Only when that dialog closes with
 * success does it send the withdrawal request. `isOpen` stops a second dialog from opening and is
 * cleared on every outcome. The account chooser reuses the cached list to open the binding screen
 * for a result.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.WithDrawalBindlist;
import com.norvarel.jinzhu.m.bean.WithdrawalInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.WithdrawalBindActivity;
import com.norvarel.jinzhu.v.dialog.InputPasswordDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.WithdrawalActvityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawalActivityLogic {
    Activity activity;
    WithdrawalActvityView IView;
    /**
     * Null until `withdrawallist` succeeds. The account-chooser buttons do nothing until then.
     */
    private List<WithdrawalInfo> list;
    /**
     * True from the moment the password dialog opens until the dialog is abandoned or the request
     * returns.
     */
    private boolean isOpen;

    public WithDrawalActivityLogic(Activity activity, WithdrawalActvityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    public void getData() {
        JsonDataConfig.withdrawallist(activity, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                list = (List<WithdrawalInfo>) data;
                IView.setdata((List<WithdrawalInfo>) data);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.return_img:
                activity.finish();
                break;
            case R.id.cancel:
                // Checks run in a fixed order: account chosen, payment password set, amount
                // entered. Each failure shows a toast and returns.
                if (TextUtils.isEmpty(IView.getAid())) {
                    LogUtil.toast(activity, "请选择提现方式！");
                    return;
                }
                // Only the exact stored string "1" counts as a password that has been set. Null or
                // any other value blocks the withdrawal.
                if (!TextUtils.equals("1", SaveInfo.getIs_paypass(activity))) {
                    LogUtil.toast(activity, "请先设置提现密码！");
                    return;
                }
                if (TextUtils.isEmpty(IView.getmoney())) {
                    LogUtil.toast(activity, "请输入金额！");
                    return;
                }
                // Ignores taps while a dialog or request is already in progress, so only one
                // withdrawal can be submitted at a time.
                if (!isOpen) {
                    isOpen = true;
                    final InputPasswordDialog passwordDialog = new InputPasswordDialog(activity);
                    passwordDialog.setMoneys(IView.getmoney());
                    passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The request is sent only if the dialog reports success. Any other
                            // dismissal just clears `isOpen`.
                            if (passwordDialog.isIssucess()) {
                                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                                // Cannot be cancelled, so it stays on screen until the request's
                                // success or error callback dismisses it.
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                Map<String, String> map = new HashMap<>();
                                map.put("account_aid", IView.getAid());
                                map.put("cash_money", IView.getmoney());
                                map.put("UserToken", SaveInfo.getToken(activity));
                                // The password comes from the dialog and is not kept by this
                                // class.
                                map.put("pay_pass", passwordDialog.getpsw());
                                JsonDataConfig.withdrawal(activity, map, new OnDataStateListener() {
                                    @Override
                                    public void getData(Object data) {
                                        loadingDialog.dismiss();
                                        // `isOpen` is cleared before finishing. The error path
                                        // clears it as well, so the user can retry.
                                        isOpen = false;
                                        LogUtil.toast(activity, "申请成功！");
                                        activity.finish();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        loadingDialog.dismiss();
                                        LogUtil.toast(activity, msg);
                                        isOpen = false;
                                    }
                                });
                            } else {
                                isOpen = false;
                            }
                        }
                    });
                    passwordDialog.show();
                }
                break;
            case R.id.allmonettv:
                // Fills the amount field with the stored votes value.
                IView.setMoney(SaveInfo.getvotes(activity));
                break;
            case R.id.withdrawal:
            case R.id.wayll:
                if (list == null) return;
                Intent intent = new Intent(activity, WithdrawalBindActivity.class);
                WithDrawalBindlist bindlist = new WithDrawalBindlist();
                bindlist.setList(list);
                Bundle bundle = new Bundle();
                // Wraps the cached list in a serializable holder under the key "bind". The chosen
                // account comes back through `onActivityResult` with request code 1000.
                bundle.putSerializable("bind", bindlist);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1000);
                break;
        }
    }
}
