/*
 * Holds one course video section as delivered, for display and for serialization. Almost every
 * value, including IDs, flags and times, is kept as a string. Only duration is an int, in seconds.
 * The selection marker is the string "0" or "1" and starts at "0". toString prints every field, so
 * it can be used to log the whole record.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:课程视频节详情
 */
public class Sectioninfo  implements Serializable{

    private String aid;
    private String teacher_id;
    private String video_type;
    private String live_status;
    private String video_id;
    private String pid;
    private String status;
    private String name;
    private String _self_name;
    /**
     * Seconds as text, like video_time; parse both before comparing, since "90" sorts after "120"
     * as a string.
     */
    private String free_time;
    /**
     * Length in seconds as a string, separate from the int duration below; nothing here keeps the
     * two equal.
     */
    private String video_time;
    private String video_mime_type;
    private String nums;
    private String start_time;
    /**
     * The only numeric field; 0 until setDuration runs, so 0 can mean either unset or an empty
     * video.
     */
    private int duration; //返回的视频长度(单位秒)
    private String back_number; //视频唯一标识
    private String video_size;//视频大小
    /**
     * Null until setPpts runs; toString then prints it as "null" rather than "[]".
     */
    private List<String> ppts; //ppt
    /**
     * Starts at "0", so a new section reads as not clicked. Compare with equals("1") rather than
     * ==, because the value is a String.
     */
    private String seletor="0"; //0代表没有点击，1代表点击

    /**
     * Lists all 19 fields in declaration order. Strings are quoted with single quotes and duration
     * and ppts are not, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "Sectioninfo{" +
                "aid='" + aid + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", video_type='" + video_type + '\'' +
                ", live_status='" + live_status + '\'' +
                ", video_id='" + video_id + '\'' +
                ", pid='" + pid + '\'' +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                ", _self_name='" + _self_name + '\'' +
                ", free_time='" + free_time + '\'' +
                ", video_time='" + video_time + '\'' +
                ", video_mime_type='" + video_mime_type + '\'' +
                ", nums='" + nums + '\'' +
                ", start_time='" + start_time + '\'' +
                ", duration=" + duration +
                ", back_number='" + back_number + '\'' +
                ", video_size='" + video_size + '\'' +
                ", ppts=" + ppts +
                ", seletor='" + seletor + '\'' +
                '}';
    }

    /**
     * Returns the stored seconds unchanged; for example, 125 means two minutes five seconds, and
     * any formatting is left to the caller.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getBack_number() {
        return back_number;
    }

    public void setBack_number(String back_number) {
        this.back_number = back_number;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getVideo_mime_type() {
        return video_mime_type;
    }

    public void setVideo_mime_type(String video_mime_type) {
        this.video_mime_type = video_mime_type;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }


    public List<String> getPpts() {
        return ppts;
    }

    public void setPpts(List<String> ppts) {
        this.ppts = ppts;
    }

    /**
     * Returns "0" or "1" under the convention above. Any other string passed to setSeletor is
     * stored as given.
     */
    public String getSeletor() {
        return seletor;
    }

    public void setSeletor(String seletor) {
        this.seletor = seletor;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public String get_self_name() {
        return _self_name;
    }

    public void set_self_name(String _self_name) {
        this._self_name = _self_name;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
