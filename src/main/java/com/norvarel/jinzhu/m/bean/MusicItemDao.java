package com.norvarel.jinzhu.m.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 缓存音频的单项。music is UNIQUE, so insertOrReplace of the same address replaces its row.
 */
@Entity
public class MusicItemDao {
    @Id(autoincrement = true)
    private Long id;                    //自增长ID
    private String fatherid;            //所属栏目ID (MusicFatherDao.cid)
    private String itemId;              //音频ID
    private String title;               //标题
    private String shorttitle;          //副标题
    @Unique
    private String music;               //音频地址
    private String url;                 //下载地址（Aria的key）
    private String thumb;               //封面图
    private String time;                //发布时间
    private String h5url;               //分享页地址
    private String collection_count;    //收藏数
    private int is_collection;          //是否已收藏
    private int state;                  //下载状态


    public MusicItemDao() {
    }

    @Generated
    public MusicItemDao(Long id, String fatherid, String itemId, String title,
            String shorttitle, String music, String url, String thumb, String time,
            String h5url, String collection_count, int is_collection, int state) {
        this.id = id;
        this.fatherid = fatherid;
        this.itemId = itemId;
        this.title = title;
        this.shorttitle = shorttitle;
        this.music = music;
        this.url = url;
        this.thumb = thumb;
        this.time = time;
        this.h5url = h5url;
        this.collection_count = collection_count;
        this.is_collection = is_collection;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFatherid() {
        return fatherid;
    }

    public void setFatherid(String fatherid) {
        this.fatherid = fatherid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
