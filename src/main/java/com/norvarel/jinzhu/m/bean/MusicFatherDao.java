package com.norvarel.jinzhu.m.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 缓存音频的栏目（父项）。cid is UNIQUE, so insertOrReplace of the same column replaces its row.
 */
@Entity
public class MusicFatherDao {
    @Id(autoincrement = true)
    private Long id;                //自增长ID
    @Unique
    private String cid;             //栏目ID
    private String icon;            //栏目图标
    private String name;            //栏目名称


    public MusicFatherDao() {
    }

    @Generated
    public MusicFatherDao(Long id, String cid, String icon, String name) {
        this.id = id;
        this.cid = cid;
        this.icon = icon;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
