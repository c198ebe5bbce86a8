/*
 * Static persistence helpers for VideoItemStatus rows, one per download url, over a shared
 * greenDAO session, plus a bridge from Aria download tasks to those rows. insertVidWrite builds a
 * row from a Sectioninfo and a DownloadEntity. returnData later refreshes state, speed, progress
 * and file location from Aria's entities and writes each row back. Rows are grouped by Pid, which
 * queryVid_Pid, queryVidSetSize and VideoFathDao use to list and count the children of a parent.
 */
package com.norvarel.jinzhu.m.VideoCache;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.book.gen.DaoSession;
import com.norvarel.jinzhu.v.utils.book.gen.VideoItemStatusDao;

import java.util.ArrayList;
import java.util.List;

public class VideoStatusDao {
    /**
     * Read once at class load from the application; all methods share it.
     */
    public static DaoSession daoSession = AppAplication.getDaoInstant();

    /**
     * 插入视频信息（先删除相同url的旧记录）
     */
    public static void insertVid(VideoItemStatus VidD) {
        // Removing every row with the same url first keeps at most one row per url, which the
        // unique() lookups in queryVid_url need, since greenDAO's unique() throws when more than
        // one row matches.
        List<VideoItemStatus> video = daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Url.eq(VidD.getUrl())).list();
        if (video != null && video.size() != 0) {
            for (int i = 0; i < video.size(); i++) {
                daoSession.getVideoItemStatusDao().delete(video.get(i));
            }

        }
        // A row with a set id replaces that key; a null id lets autoincrement assign a new key.
        daoSession.getVideoItemStatusDao().insertOrReplace(VidD);
    }


    //根据url更新保存的文件名
    public static void insertVidtoPid(String url, String SaveName) {
        // A row with this url must already exist, or the next line throws; insertVid then deletes
        // it and stores it again under the same id.
        VideoItemStatus vid = queryVid_url(url);
        vid.setSaveName(SaveName);
        VideoStatusDao.insertVid(vid);
    }


    /**
     * 通过Id删除视频信息
     */
    public static void deleteVid(Long Id) {
        daoSession.getVideoItemStatusDao().deleteByKey(Id);
    }


    /**
     * 删除视频信息
     */
    public static void deleteVid(VideoItemStatus videoItemStatus) {
        daoSession.getVideoItemStatusDao().delete(videoItemStatus);
    }

    /**
     * 根据url查询
     */
    public static VideoItemStatus queryVid_url(String url) {
        // Runs the lookup twice and returns null when no row has this url, otherwise the single
        // match.
        if (daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Url.eq(url))
                .unique() == null) {
            return null;
        }
        return daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Url.eq(url))
                .unique();
    }

    /**
     * 通过类型查询 （暂停 正在下载...）
     * 返回 List<VideoItem>
     */
    public static List<VideoItemStatus> queryVid_type(int Type) {
        List<VideoItemStatus> video = daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Type.eq(Type)).list();

        if (video != null) {
            return video;
        } else {
            return null;
        }
    }


    /**
     * 查询类型不等于给定值的视频
     * 返回 List<VideoItem>
     */
    public static List<VideoItemStatus> queryVid_NotType(int Type) {
        List<VideoItemStatus> video = daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Type.notEq(Type)).list();

        if (video != null) {
            return video;
        } else {
            return null;
        }
    }


    /**
     * 支持父视频下载全部
     */
    public static List<VideoItemStatus> queryVid_Pid(String Pid) {
        List<VideoItemStatus> Video = daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Pid.eq(Pid))
                .list();

        return Video;

    }


    /**
     * 通过Pid查询 返回data 视频列表 详情信息
     */
    public static List<VideoItemStatus> queryVid_PidList(String Pid) {
        List<VideoItemStatus> Video = daoSession.getVideoItemStatusDao().queryBuilder()
                .where(VideoItemStatusDao.Properties.Pid.eq(Pid))
                .list();

        return Video;
    }


    /**
     * 查询所有 视频信息
     */
    public static List<VideoItemStatus> queryVidAll() {
        if (daoSession.getVideoItemStatusDao().loadAll() == null) {
            return null;
        } else {
            return daoSession.getVideoItemStatusDao().loadAll();
        }
    }

    /**
     * 查询父视频下已下载完成的视频数量
     *
     * @param Pid 父视频 ID
     */
    public static int queryVidSetSize(String Pid, Context mcontext) {

        int PidNum = 0;
        // Each completed Aria task is matched to its stored row by url (returnData also rewrites
        // those rows), then rows whose Pid equals the argument are counted, e.g. three completed
        // tasks, two with Pid "7", give 2.
        List<DownloadEntity> downloadEntity = Aria.download(mcontext).getAllCompleteTask();
        List<VideoItemStatus> DownList = returnData(downloadEntity);

        if (DownList != null) {
            for (int i = 0; i < DownList.size(); i++) {
                // Every matched row must carry a Pid, since equals is called on it.
                if (DownList.get(i).getPid().equals(Pid)) {
                    PidNum = PidNum + 1;
                }
            }
        }
        return PidNum;
    }


    /**
     * 清空所有缓存视频信息
     */
    public static void clearV() {
        // Deletes every row only when queryVidAll returns a non-null list.
        if (queryVidAll() != null) {
            daoSession.getVideoItemStatusDao().deleteAll();
        }
    }


    /**
     * 数据库缓存所有下载视频信息
     */
    public static boolean insertVidWrite(DownloadEntity down, Sectioninfo aD, int FathDataSize, String FatTitle, String ThumbImg) {

        // Writes nothing and returns false when either input is null.
        if (down != null && aD != null) {
            LogUtil.d("Sectioninfo", aD.toString());
            VideoItemStatus item = new VideoItemStatus();
            // Null id so the database assigns a fresh autoincrement key.
            item.setId(null);
            item.setSmallImg(ThumbImg);
            item.setTitle(aD.getName());
            // The video id is stored as the url, and returnData matches Aria entities by getUrl(),
            // so the download must use this same value as its url to be found later.
            item.setUrl(aD.getVideo_id());
            item.setSaveSite(down.getDownloadPath());
            item.setSaveName(down.getFileName());
            item.setFileSize(aD.getVideo_size());
            item.setType(down.getState());
            // Both branches yield getDuration(), so the value is stored unchanged.
            item.setDuration(aD.getDuration() == 0 ? 0 : aD.getDuration());
            item.setPid(aD.getPid());
            item.setAid(aD.getAid());
            // This total is later copied into the parent row by VideoFathDao.setVidFaDao.
            item.setFatherSize(FathDataSize);
            item.setFatTitle(FatTitle);
            item.set_self_tiele(aD.get_self_name());
            item.setVideo_time(aD.getVideo_time());
            insertVid(item);
            return true;
        } else {

            return false;
        }
    }

    /**
     * 转换数据
     */
    public static List<VideoItemStatus> returnData(List<DownloadEntity> DownList) {
        // Returns null, not an empty list, for null or empty input; queryVidSetSize checks for
        // that null.
        if (DownList == null || DownList.size() == 0) {
            return null;
        }

        List<VideoItemStatus> Data = new ArrayList<VideoItemStatus>();
        for (int i = 0; i < DownList.size(); i++) {
            // Null when no stored row has this url; the first setter then throws, the catch
            // swallows it and the entity is skipped, e.g. five entities with one unknown url give
            // four items.
            VideoItemStatus item = VideoStatusDao.queryVid_url(DownList.get(i).getUrl());
            try {
                item.setType(DownList.get(i).getState());
                item.setRTInternetSpeed(DownList.get(i).getConvertSpeed());
                item.setDownProgress(DownList.get(i).getPercent());
                item.setSaveSite(DownList.get(i).getDownloadPath());
                item.setSaveName(DownList.get(i).getFileName());
                Data.add(item);
                // Writes the refreshed fields back; insertVid deletes the old row by url and
                // reinserts it under the same id.
                VideoStatusDao.insertVid(item);
            } catch (Exception e) {
            }
        }
        return Data;
    }

}
