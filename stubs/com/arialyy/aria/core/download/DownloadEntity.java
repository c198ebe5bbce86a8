// Stand-in for Aria's DownloadEntity (old 3.x API, not served): url/key, file path, state, sizes, speed.
// States: -1 new, 0 failed, 1 complete, 2 stopped, 4 running, 5 pre, 6 post-pre, 7 cancelled.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

public class DownloadEntity extends AbsNormalEntity {
    public String url;
    String downloadPath;
    String extendField;
    volatile int state = -1;
    volatile long fileSize;
    volatile long currentProgress;
    volatile long speed;
    volatile boolean complete;

    DownloadEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFileName() {
        return downloadPath == null ? null : new File(downloadPath).getName();
    }

    public int getState() {
        return state;
    }

    public boolean isComplete() {
        return complete;
    }

    public int getPercent() {
        return fileSize <= 0 ? 0 : (int) (currentProgress * 100 / fileSize);
    }

    public String getConvertSpeed() {
        if (speed < 1024) return speed + "b/s";
        if (speed < 1024 * 1024) return String.format(Locale.US, "%.2fkb/s", speed / 1024.0);
        return String.format(Locale.US, "%.2fmb/s", speed / 1048576.0);
    }

    /**
     * This stub stores an entity as this JSON object, while Aria keeps its entities in its own
     * SQLite database.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("path", downloadPath).put("ext", extendField).put("state", state)
                    .put("size", fileSize).put("progress", currentProgress).put("complete", complete);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A task found running when the app last stopped comes back as stopped, at its file's length. */
    public static DownloadEntity fromJson(String url, JSONObject o) {
        DownloadEntity e = new DownloadEntity(url);
        e.downloadPath = o.optString("path", null);
        e.extendField = o.optString("ext", null);
        e.state = o.optInt("state", -1);
        e.fileSize = o.optLong("size");
        e.currentProgress = o.optLong("progress");
        e.complete = o.optBoolean("complete");
        if (e.state >= 3 && e.state <= 6) {
            e.state = 2;
            e.currentProgress = e.downloadPath == null ? 0 : new File(e.downloadPath).length();
        }
        return e;
    }
}
