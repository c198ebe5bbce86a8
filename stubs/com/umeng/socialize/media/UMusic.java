// Stand-in for the Umeng share SDK media (com.umeng.socialize, not served by any registry): a music link.
package com.umeng.socialize.media;

public class UMusic {
    private final String url;
    private String title;
    private UMImage thumb;

    public UMusic(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
