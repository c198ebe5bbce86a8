// Stand-in for Aria's AriaManager (old 3.x API, not served): keeps the download tasks (saved in
// SharedPreferences across runs) and the registered listener proxies; posts events to the main thread.
package com.arialyy.aria.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class AriaManager {
    public static final int PRE = 0, TASK_PRE = 1, START = 2, RESUME = 3, RUNNING = 4, STOP = 5, CANCEL = 6,
            FAIL = 7, COMPLETE = 8;
    private static AriaManager instance;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final Map<Object, AbsSchedulerListener> listeners = new IdentityHashMap<>();

    private AriaManager(Context context) {
        // Tasks persist as JSON strings in SharedPreferences keyed by URL, where Aria keeps its
        // entities in its own database. A stored value that does not parse as JSON is dropped and
        // leaves no task.
        prefs = context.getSharedPreferences("aria_tasks", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            try {
                DownloadEntity entity = DownloadEntity.fromJson(e.getKey(), new JSONObject((String) e.getValue()));
                tasks.put(e.getKey(), new DownloadTask(entity));
            } catch (JSONException ignored) {
            }
        }
    }

    static synchronized AriaManager init(Context context) {
        if (instance == null) instance = new AriaManager(context.getApplicationContext());
        return instance;
    }

    public static AriaManager getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public synchronized DownloadTask getTask(String url) {
        return tasks.get(url);
    }

    public synchronized DownloadTask addTask(DownloadEntity entity) {
        DownloadTask task = tasks.get(entity.getKey());
        if (task == null) {
            task = new DownloadTask(entity);
            tasks.put(entity.getKey(), task);
        }
        return task;
    }

    public synchronized void removeTask(String url) {
        tasks.remove(url);
        prefs.edit().remove(url).apply();
    }

    /** Entities whose completion equals complete, or null when there are none. */
    public synchronized List<DownloadEntity> getEntities(Boolean complete) {
        List<DownloadEntity> list = new ArrayList<>();
        for (DownloadTask task : tasks.values()) {
            if (complete == null || task.getDownloadEntity().isComplete() == complete) list.add(task.getDownloadEntity());
        }
        return list.isEmpty() ? null : list;
    }

    public synchronized void save(DownloadEntity entity) {
        if (tasks.containsKey(entity.getKey())) prefs.edit().putString(entity.getKey(), entity.toJson().toString()).apply();
    }

    public void register(Object target, AbsSchedulerListener listener) {
        listeners.put(target, listener);
    }

    public void unRegister(Object target) {
        listeners.remove(target);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(final int event, final DownloadTask task, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AbsSchedulerListener l : new ArrayList<>(listeners.values())) {
                    switch (event) {
                        case PRE: l.onPre(task); break;
                        case TASK_PRE: l.onTaskPre(task); break;
                        case START: l.onTaskStart(task); break;
                        case RESUME: l.onTaskResume(task); break;
                        case RUNNING: l.onTaskRunning(task); break;
                        case STOP: l.onTaskStop(task); break;
                        case CANCEL: l.onTaskCancel(task); break;
                        case FAIL: l.onTaskFail(task, e); break;
                        default: l.onTaskComplete(task); break;
                    }
                }
            }
        });
    }
}
