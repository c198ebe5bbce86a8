/*
 * Passes each of six Aria download-task events (pre, start, running, resume, stop, complete)
 * straight to the matching package-private method of the VideoLoadUtils instance given to
 * setListener. The handlers read obj without a null check, so setListener has to run before any
 * event arrives.
 */
package com.norvarel.jinzhu.v.utils;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class VideoLoadUtils$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private VideoLoadUtils obj;

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (VideoLoadUtils) obj;
  }
}
