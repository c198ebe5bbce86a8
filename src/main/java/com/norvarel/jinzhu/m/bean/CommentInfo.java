/*
 * Holds one comment entry: the commenter's nickname and avatar, the text, an int score, a creation
 * time string and a local isEmpty flag, all through plain getters and setters with no checks.
 */
package com.norvarel.jinzhu.m.bean;

public class CommentInfo {
    private String nickname;
    private String avatar;
    private String content;
    /**
     * score is a primitive int, so an unset score reads as 0 rather than null.
     */
    private int score;
    private String create_time;
    /**
     * isEmpty starts false and only setEmpty writes it; isEmpty() returns this flag and does not
     * look at content.
     */
    private boolean isEmpty;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
