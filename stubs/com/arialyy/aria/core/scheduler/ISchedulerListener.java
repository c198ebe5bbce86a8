// Stand-in for Aria's ISchedulerListener (old 3.x API, not served): the task events a listener receives.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.ITask;

public interface ISchedulerListener<TASK extends ITask> {
    void onWait(TASK task);

    void onPre(TASK task);

    void onTaskPre(TASK task);

    void onTaskResume(TASK task);

    void onTaskStart(TASK task);

    void onTaskStop(TASK task);

    void onTaskCancel(TASK task);

    void onTaskFail(TASK task);

    void onTaskFail(TASK task, Exception e);

    void onTaskComplete(TASK task);

    void onTaskRunning(TASK task);
}
