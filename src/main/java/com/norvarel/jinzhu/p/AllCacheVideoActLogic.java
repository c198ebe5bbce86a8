/*
 * Gathers cached-video data for a downloads screen from the Aria download manager. Unfinished
 * tasks are mapped to VideoItemStatus records through VideoStatusDao. Finished tasks are grouped
 * into VideoFather entries through VideoFathDao. Both lists then go to the view in a single
 * setData call.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.v.interfaces.AllCacheVideoActivityView;

import java.util.List;

public class AllCacheVideoActLogic {
    private Activity activity;
    private AllCacheVideoActivityView IView;
    public AllCacheVideoActLogic(Activity activity, AllCacheVideoActivityView IView){
        this.activity = activity;
        this.IView = IView;
    }

    /**
     * Every click falls through to an empty default, so clicks handled here have no effect.
     */
    public void onClick(View v){
        switch (v.getId()){
            default:
        }

    }

    public void getData(){
       List<DownloadEntity> list = Aria.download(activity).getAllNotCompletTask();
        // Stays null when Aria returns no list of unfinished tasks, and is then passed to the view
        // as null.
        List<VideoItemStatus> CacheingDatas = null;
        if(list!=null){
            CacheingDatas = VideoStatusDao.returnData(list);
        }
        List<DownloadEntity> listFinish = Aria.download(activity).getAllCompleteTask();
        List<VideoFather> LastFinishFat = VideoFathDao.queryAll(listFinish);
        IView.setData(CacheingDatas,LastFinishFat);
    }
}
