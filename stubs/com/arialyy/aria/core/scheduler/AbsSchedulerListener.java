// Stand-in for Aria's AbsSchedulerListener (old 3.x API, not served): empty events for the generated
// `<Target>$$DownloadListenerProxy` classes, which get their target through setListener.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.inf.ITask;

public abstract class AbsSchedulerListener<TASK extends ITask, ENTITY extends AbsNormalEntity> implements ISchedulerListener<TASK> {
    public abstract void setListener(Object obj);

    @Override public void onWait(TASK task) {
    }

    @Override public void onPre(TASK task) {
    }

    @Override public void onTaskPre(TASK task) {
    }

    @Override public void onTaskResume(TASK task) {
    }

    @Override public void onTaskStart(TASK task) {
    }

    @Override public void onTaskStop(TASK task) {
    }

    @Override public void onTaskCancel(TASK task) {
    }

    @Override public void onTaskFail(TASK task) {
    }

    @Override public void onTaskFail(TASK task, Exception e) {
        onTaskFail(task);
    }

    @Override public void onTaskComplete(TASK task) {
    }

    @Override public void onTaskRunning(TASK task) {
    }
}
