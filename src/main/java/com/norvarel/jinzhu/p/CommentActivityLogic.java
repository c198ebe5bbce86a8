/*
 * Checks and submits a comment with a score for one item. A tap on the submit button (id cancel)
 * reads the text from the view, builds the request from the view's getters and, on a true result,
 * shows a toast, sets result -1 (Activity.RESULT_OK) and finishes. isrequest blocks repeat taps
 * until one of the callbacks clears it.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.CommentActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CommentActivityLogic {
    Activity activity;
    CommentActivityView IView;

    boolean isrequest = false;

    public CommentActivityLogic(Activity activity, CommentActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.cancel:
                // Empty text stops with a prompt toast, and text longer than 200 chars is refused,
                // so 200 characters pass but 201 do not.
                if (isrequest) return;
                if (TextUtils.isEmpty(IView.getCotent())) {
                    LogUtil.toast(activity, "请输入内容！");
                    return;
                }
                LogUtil.e("ssssss", IView.getCotent().length() + "");
                if (IView.getCotent().length() > 200) {
                    LogUtil.toast(activity, "输内容超过最大限至！");
                    return;
                }
                isrequest = true;
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("kid", IView.getid());
                map.put("content", IView.getCotent());
                map.put("score", IView.getSocre() + "");
                // chapter_id is sent only when the view supplies a non-empty section id.
                if (!TextUtils.isEmpty(IView.getsectiond()))
                    map.put("chapter_id", IView.getsectiond());
                JsonDataConfig.comment(activity, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        isrequest = false;
                        // The result is cast to boolean. A false result dismisses the dialog and
                        // clears the lock but leaves the screen open with no message.
                        if ((boolean) data) {
                            LogUtil.toast(activity, "评论提交成功！");
                            activity.setResult(-1);
                            activity.finish();
                        }
                    }

                    @Override
                    public void error(String e) {
                        loadingDialog.dismiss();
                        isrequest = false;
                        LogUtil.toast(activity, e);
                    }
                });
                break;
        }
    }

}
