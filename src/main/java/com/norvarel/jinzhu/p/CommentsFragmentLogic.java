/*
 * Loads paged comments for a fragment and can cancel that load. setData sends kid and page to
 * commentlist and passes the result list to the view's setdata. cancle passes the fixed string
 * "commentlist" to HttpUtils.cancleHTTp, the same name as the request method used in setData.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;

import com.norvarel.jinzhu.m.HttpUtils;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.CommentInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.CommentFragmentView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsFragmentLogic {
    Context context;
    CommentFragmentView IView;

    public CommentsFragmentLogic(Context context, CommentFragmentView IView) {
        this.context = context;
        this.IView = IView;
    }

    /**
     * Loads one page of comments for the item kid. Failures show a toast and call the view's
     * onError.
     */
    public void setData(String id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("kid", id);
        // The page number is sent as a decimal string, so page 3 becomes "3".
        map.put("page", page + "");
        JsonDataConfig.commentlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<CommentInfo> commentInfos = (List<CommentInfo>) data;
                IView.setdata(commentInfos);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context, e);
                IView.onError();
            }
        });
    }
    public void cancle(){
        HttpUtils.cancleHTTp("commentlist");
    }
}
