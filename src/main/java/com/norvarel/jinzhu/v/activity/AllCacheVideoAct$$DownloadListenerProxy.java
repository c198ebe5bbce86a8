/*
 * Forwards Aria download-completion callbacks to the activity: setListener casts and stores the
 * activity, then onTaskComplete passes each finished DownloadTask to its taskComplete method.
 */
package com.norvarel.jinzhu.v.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class AllCacheVideoAct$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private AllCacheVideoAct obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
     obj.taskComplete(task);
  }

  @Override
  public void setListener(Object obj) {
     this.obj = (AllCacheVideoAct) obj;
  }
}
