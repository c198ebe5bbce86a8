/*
 * Holds one ranked user's id, nickname, user_nicename, avatar, sex, level and score, each a String
 * with a plain getter and setter.
 */
package com.norvarel.jinzhu.m.bean;

public class RankInfo {
    private String id;
    private String nickname;
    private String user_nicename;
    private String avatar;
    private String sex;
    private String level;
    /**
     * score and level are Strings, so ranking by them needs parsing first; compared as text, "9"
     * sorts after "10".
     */
    private String score;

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

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
