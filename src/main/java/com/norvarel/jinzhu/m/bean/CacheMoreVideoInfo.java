package com.norvarel.jinzhu.m.bean;

import java.util.ArrayList;

/**
 * Describe:目录视频信息 缓存信息
 */
public class CacheMoreVideoInfo {

    /**
     * These numeric fields are int here, but Sectioninfo keeps the same names as text, so copying
     * between them needs parsing.
     */
    private int aid; //[int] 节点编号
    private String name; //[string] 节点标题
    private int status;
    private int video_id;   //[int] 视频编号
    private int teacher_id; //视频讲师ID
    private int video_type;  //视频类型  0视频文件 1直播
    private int live_status;  //[int] 直播课程状态（0:直播未开始、1:正在直播、2:直播已结束）
    private int free_time; //[int] 免费时间 或者免费播出时间点(秒)
    private int video_time; //[int] 视频时间(秒)
    private int nums;//子目录序号
    /**
     * A raw ArrayList accepts any element, so readers must cast each entry.
     */
    private ArrayList ppts; //ppt列表
    private int pid; //所在目录上级目录ID
    private int _self_name;
    private String start_time; //直播开始时间
    private String video_mime_type;


}
