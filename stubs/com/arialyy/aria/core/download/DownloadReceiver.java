// Stand-in for Aria's DownloadReceiver (old 3.x API, not served): what Aria.download(obj) returns.
// register() finds the generated `<obj class>$$DownloadListenerProxy` by name and hands it obj.
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.List;

public class DownloadReceiver {
    private final Object target;

    public DownloadReceiver(Object target) {
        this.target = target;
    }

    public void register() {
        try {
            Class<?> proxy = Class.forName(target.getClass().getName() + "$$DownloadListenerProxy");
            AbsSchedulerListener listener = (AbsSchedulerListener) proxy.getDeclaredConstructor().newInstance();
            listener.setListener(target);
            AriaManager.getInstance().register(target, listener);
        } catch (ClassNotFoundException e) {
            Log.w("Aria", target.getClass().getName() + " has no download listener proxy");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void unRegister() {
        AriaManager.getInstance().unRegister(target);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    public boolean taskExists(String url) {
        return AriaManager.getInstance().getTask(url) != null;
    }

    public DownloadEntity getDownloadEntity(String url) {
        DownloadTask task = AriaManager.getInstance().getTask(url);
        return task == null ? null : task.getDownloadEntity();
    }

    public List<DownloadEntity> getTaskList() {
        return AriaManager.getInstance().getEntities(null);
    }

    public List<DownloadEntity> getAllCompleteTask() {
        return AriaManager.getInstance().getEntities(true);
    }

    public List<DownloadEntity> getAllNotCompletTask() {
        return AriaManager.getInstance().getEntities(false);
    }
}
