package com.norvarel.jinzhu.m.VideoCache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class VideoItemStatus {
    @Id(autoincrement = true)
    private Long id;                            //自增长ID
    private String SmallImg;                    //缩略图
    private String title;                       //视频标题
    private String _self_tiele;                  //视频排序
    private String video_time;                   //视频播放时间
    private String FatTitle;                    //所属父视频标题
    private String url;                         //网络地址 （连接下载 唯一）
    private String SaveSite;                    //路径
    private String SaveName;                    //保存在本地的名字
    private String FileSize;                    //视频大小
    private int type;                           //视频状态
    private int duration;                       //视频时长
    private String RTInternetSpeed;             //即时网速
    private int DownProgress;                   //视频下载进度
    private String Pid;                         //连续剧的ID
    private String Aid;                         //视频的ID
    private int FatherSize;                     //父视频大小
    @Transient
    private boolean isChecked = false;               //是否是被选中


    public VideoItemStatus() {
    }

    @Generated(hash = 958521591)
    public VideoItemStatus(Long id, String SmallImg, String title,
            String _self_tiele, String video_time, String FatTitle, String url,
            String SaveSite, String SaveName, String FileSize, int type,
            int duration, String RTInternetSpeed, int DownProgress, String Pid,
            String Aid, int FatherSize, boolean isChecked) {
        this.id = id;
        this.SmallImg = SmallImg;
        this.title = title;
        this._self_tiele = _self_tiele;
        this.video_time = video_time;
        this.FatTitle = FatTitle;
        this.url = url;
        this.SaveSite = SaveSite;
        this.SaveName = SaveName;
        this.FileSize = FileSize;
        this.type = type;
        this.duration = duration;
        this.RTInternetSpeed = RTInternetSpeed;
        this.DownProgress = DownProgress;
        this.Pid = Pid;
        this.Aid = Aid;
        this.FatherSize = FatherSize;
        this.isChecked = isChecked;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getSmallImg() {
        return SmallImg;
    }

    public void setSmallImg(String smallImg) {
        SmallImg = smallImg;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String get_self_tiele() {
        return _self_tiele;
    }

    public void set_self_tiele(String _self_tiele) {
        this._self_tiele = _self_tiele;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getFatTitle() {
        return FatTitle;
    }

    public void setFatTitle(String fatTitle) {
        FatTitle = fatTitle;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getSaveSite() {
        return SaveSite;
    }

    public void setSaveSite(String saveSite) {
        SaveSite = saveSite;
    }

    public String getSaveName() {
        return SaveName;
    }

    public void setSaveName(String saveName) {
        SaveName = saveName;
    }


    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public String getRTInternetSpeed() {
        return RTInternetSpeed;
    }

    public void setRTInternetSpeed(String RTInternetSpeed) {
        this.RTInternetSpeed = RTInternetSpeed;
    }

    public int getDownProgress() {
        return DownProgress;
    }

    public void setDownProgress(int downProgress) {
        DownProgress = downProgress;
    }


    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public String getAid() {
        return Aid;
    }

    public void setAid(String aid) {
        Aid = aid;
    }


    public int getFatherSize() {
        return FatherSize;
    }

    public void setFatherSize(int fatherSize) {
        FatherSize = fatherSize;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
