/*
 * Describes one user entry (id, nickname, avatar, user_type and is_follow) plus an isEmpty flag,
 * all with plain accessors.
 */
package com.norvarel.jinzhu.m.bean;

public class FansInfo {
    private String id;
    private String nickname;
    private String avatar;
    private String user_type;
    /**
     * is_follow is a String rather than a boolean, so callers compare its text; an unset value is
     * null.
     */
    private String is_follow;
    /**
     * isEmpty is false by default and does not depend on whether the other fields are set.
     */
    private boolean isEmpty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
