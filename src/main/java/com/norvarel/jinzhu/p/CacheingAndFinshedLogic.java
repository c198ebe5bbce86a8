/*
 * Supplies a caching screen with two lists: unfinished downloads taken from the Aria download
 * manager and converted by VideoStatusDao, and finished videos for one course.
 */
package com.norvarel.jinzhu.p;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.v.interfaces.CacheingAndFinshedActView;

import java.util.List;

public class CacheingAndFinshedLogic {
    private CacheingAndFinshedActView IView;
    public CacheingAndFinshedLogic(CacheingAndFinshedActView IView) {
        this.IView = IView;
    }
    public void getDataing() {
        List<DownloadEntity> downloadedList = Aria.download(this).getAllNotCompletTask();//获取未下载完成
        List<VideoItemStatus> CacheingDatas = null;
        // If Aria returns null, the view receives null rather than an empty list.
        if(null != downloadedList){
            CacheingDatas = VideoStatusDao.returnData(downloadedList);
        }
        IView.getVideoingData(CacheingDatas);

    }

    public void getDataFinish(String Courid) {
        // Finished entries are looked up by course id.
        List<VideoItemStatus> FathFinsh =VideoStatusDao.queryVid_PidList(Courid);

        IView.getVideoFathFinshedData(FathFinsh);
    }
}
