package com.norvarel.jinzhu.v.utils.book.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Only registered in DaoSession; no code reads its rows, so it holds just the key.
 */
@Entity
public class BookChapterBean {
    @Id(autoincrement = true)
    private Long id;


    public BookChapterBean() {
    }

    @Generated
    public BookChapterBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
