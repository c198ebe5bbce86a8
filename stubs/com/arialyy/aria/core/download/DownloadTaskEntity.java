// Stand-in for Aria's DownloadTaskEntity (old 3.x API, not served): the task's view of its entity.
package com.arialyy.aria.core.download;

public class DownloadTaskEntity {
    private final DownloadEntity entity;

    DownloadTaskEntity(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getUrlEntity() {
        return entity;
    }
}
