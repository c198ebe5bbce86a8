package com.norvarel.jinzhu.m.VideoCache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class VideoFather {
    @Id(autoincrement = true)
    private long id;
    private String Pid;                   //视频 连续剧的ID
    private String FilePath;              //视频路径
    private String smallImage;            //视频列表展示的 封面图
    private String FathTitle;             //连续剧标题
    private String FileSize;             //父视频大小
    @Transient
    private boolean isChecked = false;       //是否是被选中


    public VideoFather() {
    }

    @Generated(hash = 964084078)
    public VideoFather(long id, String Pid, String FilePath, String smallImage,
                       String FathTitle, String FileSize, boolean isChecked) {
        this.id = id;
        this.Pid = Pid;
        this.FilePath = FilePath;
        this.smallImage = smallImage;
        this.FathTitle = FathTitle;
        this.FileSize = FileSize;
        this.isChecked = isChecked;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getFathTitle() {
        return FathTitle;
    }

    public void setFathTitle(String fathTitle) {
        FathTitle = fathTitle;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
