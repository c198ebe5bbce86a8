/*
 * Forwards Aria scheduler events for download tasks to one CacheMoreVidAdapter. setListener stores
 * the target adapter, and each overridden callback calls the matching adapter method with the same
 * task. The failure callback passes only the task, so the Exception never reaches the adapter.
 */
package com.norvarel.jinzhu.v.adapter;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

    public final class CacheMoreVidAdapter$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
        private CacheMoreVidAdapter obj;

        @Override
        public void onTaskRunning(DownloadTask task) {
            obj.running(task);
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
        public void onTaskFail(DownloadTask task,Exception e) {
            obj.taskFail(task);
        }

        @Override
        public void onTaskStart(DownloadTask task) {
            obj.taskStart(task);
        }
        
        /**
         * Must run before any task event arrives, because every callback dereferences obj. A
         * non-adapter argument fails here with ClassCastException.
         */
        @Override public void setListener(Object o) {
            obj = (CacheMoreVidAdapter) o;
        }
    }
