/*
 * Relays Aria's running, complete and fail callbacks for download tasks to the matching methods of
 * one OfflineCacheingAdapter. setListener must run before any callback, since until then obj is
 * null; the fail exception is not passed on.
 */
package com.norvarel.jinzhu.v.adapter;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

final public class OfflineCacheingAdapter$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * 类名必须为要代理类名+$$DownloadListenerProxy，
   * 例如要代理的类为OfflineCacheingAdapter，则代理类必须为OfflineCacheingAdapter$$DownloadListenerProxy
   */

  private OfflineCacheingAdapter obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (OfflineCacheingAdapter) obj;
  }
}
