/*
 * Holds a record's room_id, stream, start_time and answer_id strings plus an isEmpty flag, with
 * plain accessors and no validation.
 */
package com.norvarel.jinzhu.m.bean;

public class EnterpriseRecordInfo {
    private String room_id;
    private String stream;
    private String start_time;
    private String answer_id;
    /**
     * isEmpty starts false and changes only through setEmpty, while the string fields stay null
     * until they are set.
     */
    private boolean isEmpty;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
