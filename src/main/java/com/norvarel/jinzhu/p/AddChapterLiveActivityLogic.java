/*
 * Drives a screen that adds or edits a chapter of a course. Back closes the activity, and save
 * posts the title entered in the view together with the course id and the user's token. Calling
 * getDeatail with an existing chapter id first loads that chapter and fills the name field. It
 * also records the id, so a later save sends it as aid as well.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChapterBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.AddChapterLiveActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AddChapterLiveActivityLogic {
    Activity activity;
    AddChapterLiveActivityView Iview;
    private String courid;
    /**
     * Stays null until getDeatail runs with a non-empty id; save adds aid only when this field is
     * set.
     */
    private String chapterid;
    private ChapterBean chapterBean;
    public AddChapterLiveActivityLogic(Activity activity, AddChapterLiveActivityView Iview,String id){
        this.activity=activity;
        this.Iview=Iview;
        this.courid=id;
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.save:
                save();
                break;
        }

    }

    public void getDeatail(String id){
        if(TextUtils.isEmpty(id))
            return;
        // Set before the request is sent, so a save made while the detail is still loading already
        // carries the id.
        chapterid=id;
        Map<String, String> map = new HashMap<>();
        map.put("aid", id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.chapterDetail(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                chapterBean=(ChapterBean)bean;
                Iview.setChapterName(chapterBean.getTitle());
            }

            @Override
            public void error(String message) {
                LogUtil.toast(activity, message);
                activity.finish();
            }
        });
    }

    /**
     * Rejects an empty name with a toast. Otherwise it sends course_id, title and the token, plus
     * aid when a chapter id was recorded. On success the activity finishes with RESULT_OK so the
     * caller can react. The error callback is empty, so after a failed save the screen stays open.
     */
    public void  save(){
        if(TextUtils.isEmpty(Iview.getChapterName())){
            LogUtil.toast(activity,"请填写章节名称！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courid);
        map.put("title", Iview.getChapterName());
        if(!TextUtils.isEmpty(chapterid))
            map.put("aid", chapterid);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.saveChapter(activity, map,new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void error(String message) {

            }
        });
    }
}
