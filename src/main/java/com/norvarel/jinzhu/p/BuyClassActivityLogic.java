/*
 * Drives a course purchase screen: it loads the user profile into the view, fetches coupons for a
 * price, and turns button clicks into navigation or a purchase request. The isBuyLottery flag, set
 * by setdatas, decides whether the coupon button opens the coupon picker or a web page.
 * setClassDetailInfo must be called before that web branch runs, because it reads the teacher id.
 * One loadingDialog field is shared between setdata and the purchase, and a successful purchase
 * closes the activity with RESULT_OK. Request codes 1000, 1001 and 2000 tell the host activity
 * which screen is returning a result.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.LotteryInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LotteryActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.BuyClassActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyClassActivityLogic {
    BuyClassActivityView Iview;
    Activity activity;
    private LoadingDialog loadingDialog;
    /**
     * True only after the last coupon query returned an empty list; it stays false until setdatas
     * succeeds, and a failed query leaves it unchanged.
     */
    private boolean isBuyLottery = false;
    ClassDetailInfo classDetailInfo;

    public BuyClassActivityLogic(Activity activity, BuyClassActivityView iview) {
        this.activity = activity;
        Iview = iview;
    }
    public void setClassDetailInfo(ClassDetailInfo classDetailInfo) {
        this.classDetailInfo = classDetailInfo;
    }
    /**
     * Shows a new loading dialog, requests the user data and hands it to the view cast as
     * UserInfo; the dialog is dismissed on both success and error, and an error does nothing else.
     */
    public void setdata() {
        // Replaces any earlier dialog; the purchase path reuses this instance when it exists.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        JsonDataConfig.userData(activity, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                Iview.setData((UserInfo) data);
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Routes clicks by view id; any id not listed is only logged.
     */
    public void onclick(View v) {
        LogUtil.e("sssss", "" + v.getId());
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.pay1:
                LogUtil.e("aaaaa", "pay");
                Intent intent1 = new Intent(activity, MymoneyActivity.class);
                // Code 1001 is also used by the recharge prompt below, so the host sees both
                // returns the same way.
                activity.startActivityForResult(intent1, 1001);
                break;
            case R.id.lotterll:
                // Before any coupon query, or when coupons exist, this opens the coupon list with
                // the current amount; after an empty result it opens a web page instead.
                if (!isBuyLottery) {
                    Intent intent = new Intent(activity, LotteryActivity.class);
                    intent.putExtra("money", Iview.getMoney());
                    activity.startActivityForResult(intent, 1000);
                } else {
                    Intent intent3 = new Intent(activity, WebViewActivity.class);
                    intent3.putExtra("title", "优惠券");
                    Map<String, String> lotterymap = new HashMap<String, String>();
                    // classDetailInfo is null here unless setClassDetailInfo was called first.
                    lotterymap.put("form_user_id", classDetailInfo.getTeacher_id());
                    lotterymap.put("is_all", "1");
                    intent3.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.weblotterbuy, lotterymap, true));
                    activity.startActivityForResult(intent3, 2000);
                }
                break;
            case R.id.paytv:
                // When the view's ispay() is true, the user gets a recharge prompt instead of a
                // purchase confirmation.
                if (Iview.ispay()) {
                    final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
                    closeSelectorDialog.setSurecontent("充值");
                    closeSelectorDialog.setContent(CommonConfig.moneyname + "不足请充值！");
                    closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The action runs only if the dialog was closed through its confirm
                            // button; closing it any other way does nothing.
                            if (closeSelectorDialog.isSure()) {
                                Intent intent = new Intent(activity, MymoneyActivity.class);
                                activity.startActivityForResult(intent, 1001);
                            }
                        }
                    });
                    closeSelectorDialog.show();
                } else {
                    final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
                    closeSelectorDialog.setContent("确认购买？");
                    closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (closeSelectorDialog.isSure()) {
                                // Created here if setdata never ran, so the purchase can still
                                // show progress.
                                if (loadingDialog == null) {
                                    loadingDialog = new LoadingDialog(activity);
                                }
                                loadingDialog.show();
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("course_id", Iview.getcid());
                                // The request sends the course id, the chosen coupon id and the
                                // stored token.
                                map.put("user_coupon_id", Iview.getlotteryid());
                                map.put("UserToken", SaveInfo.getToken(activity));
                                JsonDataConfig.buy(map, new OnDataStateListener() {
                                    @Override
                                    public void getData(Object data) {
                                        LogUtil.e("aaaaaa", (String) data);
                                        // The success payload is a string that is stored as the
                                        // user's new balance.
                                        SaveInfo.saveMoney(activity, (String) data);
                                        LogUtil.toast(activity, "购买成功！");
                                        loadingDialog.dismiss();
                                        // RESULT_OK tells the caller that the purchase went
                                        // through before this screen closes.
                                        activity.setResult(activity.RESULT_OK);
                                        activity.finish();
                                    }

                                    @Override
                                    public void error(String e) {
                                        loadingDialog.dismiss();
                                        LogUtil.toast(activity, e);

                                    }
                                });
                            }
                        }
                    });
                    closeSelectorDialog.show();
                }

                break;
        }
    }

    /**
     * Queries the coupons that can be used for the given total price under the teacher_course
     * model type, updates isBuyLottery from the result and passes the list to the view; on error
     * it shows a toast.
     */
    public void setdatas(int page, String price) {
        Map<String, String> map = new HashMap<>();
        map.put("total_price", price);
        map.put("model_type", "teacher_course");
        map.put("UserToken", SaveInfo.getToken(activity));

        JsonDataConfig.lottery(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<LotteryInfo> lotteryInfos = (List<LotteryInfo>) data;
                // For example, a list of size 0 sets the flag to true and a list of size 3 sets it
                // to false.
                if (lotteryInfos.size() <= 0) {
                    isBuyLottery = true;
                } else {
                    isBuyLottery = false;
                }
                Iview.setdata(lotteryInfos);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(activity, e);
            }
        });
    }
}
