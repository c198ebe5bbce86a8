// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): a network media to cast.
package com.yanbo.lib_screen.entity;

public class RemoteItem {
    private final String title, id, creator, duration, resolution, url;
    private final long size;

    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution, String url) {
        this.title = title;
        this.id = id;
        this.creator = creator;
        this.size = size;
        this.duration = duration;
        this.resolution = resolution;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}
