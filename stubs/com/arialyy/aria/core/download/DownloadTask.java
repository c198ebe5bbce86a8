// Stand-in for Aria's DownloadTask (old 3.x API, not served): downloads the entity's url to its file
// path through okhttp on a background thread (continuing a partial file with a Range request) and
// reports pre/start/running (every second)/stop/fail/complete to the registered listeners.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.inf.ITask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask implements ITask {
    private final DownloadEntity entity;
    private volatile int run;
    private volatile boolean running;
    private volatile Call call;

    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public String getDownloadPath() {
        return entity.downloadPath;
    }

    @Override
    public DownloadTaskEntity getTaskEntity() {
        return new DownloadTaskEntity(entity);
    }

    boolean isRunning() {
        return running;
    }

    void start(final boolean resume) {
        final int myRun = ++run;
        running = true;
        entity.state = 5;
        AriaManager.getInstance().save(entity);
        AriaManager.getInstance().dispatch(AriaManager.PRE, this, null);
        // Each start gets its own thread with no cap on how many run together, so no task ever
        // waits and onWait is never reported, unlike Aria, which queues tasks beyond its
        // configured maximum.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(myRun, resume);
            }
        }).start();
    }

    /** Halts the transfer without any event; the caller sets the state. */
    void halt() {
        run++;
        running = false;
        Call c = call;
        if (c != null) c.cancel();
        entity.speed = 0;
    }

    private void download(int myRun, boolean resume) {
        AriaManager manager = AriaManager.getInstance();
        try {
            File file = new File(entity.downloadPath);
            long start = file.exists() ? file.length() : 0;
            Request.Builder builder = new Request.Builder().url(entity.url);
            if (start > 0) builder.header("Range", "bytes=" + start + "-");
            call = manager.getClient().newCall(builder.build());
            transfer(myRun, resume, file, start, call.execute());
        } catch (Exception e) {
            // A failure here is final, unlike Aria, which retries a failed task a configured
            // number of times before reporting it.
            if (myRun != run) return;
            running = false;
            entity.speed = 0;
            entity.state = 0;
            manager.save(entity);
            manager.dispatch(AriaManager.FAIL, this, e);
        }
    }

    private void transfer(int myRun, boolean resume, File file, long start, Response r) throws IOException {
        AriaManager manager = AriaManager.getInstance();
        try (Response response = r) {
            if (!response.isSuccessful()) throw new IOException("download failed, response code is " + response.code());
            if (response.code() != 206) start = 0;
            long length = response.body().contentLength();
            entity.fileSize = length < 0 ? -1 : start + length;
            entity.currentProgress = start;
            if (myRun != run) return;
            entity.state = 6;
            manager.dispatch(AriaManager.TASK_PRE, this, null);
            entity.state = 4;
            manager.save(entity);
            manager.dispatch(resume ? AriaManager.RESUME : AriaManager.START, this, null);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(start);
                out.seek(start);
                byte[] buf = new byte[8192];
                long last = System.currentTimeMillis(), lastBytes = start;
                int n;
                while (myRun == run && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    entity.currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= 1000) {
                        entity.speed = (entity.currentProgress - lastBytes) * 1000 / (now - last);
                        last = now;
                        lastBytes = entity.currentProgress;
                        manager.dispatch(AriaManager.RUNNING, this, null);
                    }
                }
            }
            if (myRun != run) return;
            running = false;
            entity.fileSize = entity.currentProgress;
            entity.speed = 0;
            entity.complete = true;
            entity.state = 1;
            manager.save(entity);
            manager.dispatch(AriaManager.COMPLETE, this, null);
        }
    }
}
