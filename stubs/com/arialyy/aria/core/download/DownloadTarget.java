// Stand-in for Aria's DownloadTarget (old 3.x API, not served): one url's task controls.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.AriaManager;

import java.io.File;

public class DownloadTarget {
    private final DownloadEntity entity;

    DownloadTarget(String url) {
        DownloadTask task = AriaManager.getInstance().getTask(url);
        entity = task != null ? task.getDownloadEntity() : new DownloadEntity(url);
    }

    public DownloadTarget setFilePath(String filePath) {
        entity.downloadPath = filePath;
        return this;
    }

    /**
     * This stub ignores forceDownload, unlike Aria, where it lets the task use a file path that
     * another task already holds.
     */
    public DownloadTarget setFilePath(String filePath, boolean forceDownload) {
        return setFilePath(filePath);
    }

    public DownloadTarget setExtendField(String str) {
        entity.extendField = str;
        return this;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public int getTaskState() {
        return entity.state;
    }

    public void start() {
        run(false);
    }

    public void resume() {
        run(true);
    }

    private void run(boolean resume) {
        DownloadTask task = AriaManager.getInstance().addTask(entity);
        if (!task.isRunning() && !entity.complete) task.start(resume);
    }

    public void stop() {
        DownloadTask task = AriaManager.getInstance().getTask(entity.url);
        if (task == null || !task.isRunning()) return;
        task.halt();
        entity.state = 2;
        AriaManager.getInstance().save(entity);
        AriaManager.getInstance().dispatch(AriaManager.STOP, task, null);
    }

    public void cancel(boolean removeFile) {
        DownloadTask task = AriaManager.getInstance().getTask(entity.url);
        if (task != null) {
            task.halt();
            entity.state = 7;
            AriaManager.getInstance().removeTask(entity.url);
            AriaManager.getInstance().dispatch(AriaManager.CANCEL, task, null);
        }
        if (removeFile && entity.downloadPath != null) new File(entity.downloadPath).delete();
    }

    /** Puts a task that is neither transferring nor complete back to stopped, so start/resume continue it. */
    public void resetState() {
        DownloadTask task = AriaManager.getInstance().getTask(entity.url);
        if (task != null && !task.isRunning() && !entity.complete) {
            entity.state = 2;
            AriaManager.getInstance().save(entity);
        }
    }
}
