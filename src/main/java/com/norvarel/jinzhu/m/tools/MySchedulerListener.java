/*
 * Listens to Aria download scheduler events and acts only when a task completes. On completion it
 * looks up the cached video status record by the task's URL and hands that record to
 * VideoFathDao.setVidFaDao. Every other callback has an empty body, so waiting, starting,
 * stopping, cancelling, failing and progress events change nothing. The context passed to the
 * constructor is stored but never read in this class.
 */
package com.norvarel.jinzhu.m.tools;

import android.content.Context;

import com.arialyy.aria.core.inf.ITask;
import com.arialyy.aria.core.scheduler.ISchedulerListener;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;

public class MySchedulerListener implements ISchedulerListener {
    private Context context;
    public MySchedulerListener(Context context) {
        this.context = context;
    }

    @Override public void onWait(ITask task) {
    }

    @Override public void onPre(ITask task) {

    }

    @Override public void onTaskPre(ITask task) {

    }

    @Override public void onTaskResume(ITask task) {

    }

    @Override public void onTaskStart(ITask task) {

    }

    @Override public void onTaskStop(ITask task) {

    }

    @Override public void onTaskCancel(ITask task) {

    }

    @Override public void onTaskFail(ITask task) {

    }

    @Override public void onTaskFail(ITask task, Exception e) {

    }

    @Override public void onTaskComplete(ITask task) {
        /**
         * 根据url查找出特定的文件
         */
        VideoItemStatus vis = VideoStatusDao.queryVid_url(task.getTaskEntity().getUrlEntity().url);
        // Forwards the status record matched by URL to VideoFathDao; this is the only side effect
        // any callback in this listener has.
        VideoFathDao.setVidFaDao(vis);
    }

    @Override public void onTaskRunning(ITask task) {

    }
}
