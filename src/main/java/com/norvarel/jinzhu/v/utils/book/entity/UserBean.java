package com.norvarel.jinzhu.v.utils.book.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Only registered in DaoSession; no code reads its rows, so it holds just the key.
 */
@Entity
public class UserBean {
    @Id(autoincrement = true)
    private Long id;


    public UserBean() {
    }

    @Generated
    public UserBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
