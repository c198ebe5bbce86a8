// Stand-in for Aria's ITask (old 3.x API, not served): a task as seen by scheduler listeners.
package com.arialyy.aria.core.inf;

import com.arialyy.aria.core.download.DownloadTaskEntity;

public interface ITask {
    DownloadTaskEntity getTaskEntity();
}
