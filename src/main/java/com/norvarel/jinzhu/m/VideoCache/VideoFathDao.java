/*
 * Static helpers that store, look up and delete VideoFather rows through one shared greenDAO
 * session, keyed by id or by Pid. A parent row is built from its child VideoItemStatus records,
 * read through VideoStatusDao. setVidFaDao copies title, Pid and size from one child, and takes
 * the thumbnail and save path from the first stored child with that Pid. deleteVfbySonPid removes
 * a parent only once no child rows with its Pid remain, so the children must be deleted before it
 * is called.
 */
package com.norvarel.jinzhu.m.VideoCache;

import com.arialyy.aria.core.download.DownloadEntity;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.v.utils.book.gen.DaoSession;
import com.norvarel.jinzhu.v.utils.book.gen.VideoFatherDao;

import java.util.List;

public class VideoFathDao {
    /**
     * Taken once, when the class is loaded, from the application; every method here uses it, so
     * the application's DAO instance must exist before this class is first touched.
     */
    public static DaoSession daoSession = AppAplication.getDaoInstant();

    /**
     * 插入父视频信息
     */
    public static void insertVf(VideoFather VidF) {
        daoSession.getVideoFatherDao().insertOrReplace(VidF);
    }


    /**
     * 根据pid 查询父视频数据
     */
    public static VideoFather queryToPid(String Pid) {
        VideoFather of = daoSession.getVideoFatherDao().queryBuilder()
                .where(VideoFatherDao.Properties.Pid.eq(Pid))
                .unique();
        if (of != null) {
            return of;
        }
        return null;
    }

    /**
     * 获取缓存视频的所有父视频
     */
    public static List<VideoFather> queryAll(List<DownloadEntity> downloadEntity) {
        // The download list is only checked for null, and its entries are not used to filter
        // anything, so any non-null list returns every parent row.
        if (daoSession.getVideoFatherDao().loadAll() == null || downloadEntity == null) {
            return null;
        } else {
            return daoSession.getVideoFatherDao().loadAll();
        }
    }


    /**
     * 通过id删除缓存
     */
    public static void deleteVf(long id) {
        daoSession.getVideoFatherDao().deleteByKey(id);
    }

    /**
     * 通过pid删除缓存
     */
    public static void deleteVf(String Pid) {
        VideoFather vf = queryToPid(Pid);
        if (vf != null) {
            daoSession.getVideoFatherDao().delete(vf);
        }
    }


    public static void deleteVfbySonPid(String Pid) {
        List<VideoItemStatus> vidIt = VideoStatusDao.queryVid_Pid(Pid);
        // An empty result means the parent has no children left, so its row is removed.
        if (vidIt.size() == 0) {
            deleteVf(Pid);
        }
    }

    /**
     * 全部清空
     */
    public static void clearVf() {
        // The check reads the child table, not this one, before clearing every parent row.
        if (VideoStatusDao.queryVidAll() != null) {
            daoSession.getVideoFatherDao().deleteAll();
        }
    }


    /**
     * 父视频插入
     */
    public static void setVidFaDao(VideoItemStatus videoItemStatus) {

        VideoFather vidfa = new VideoFather();
        vidfa.setFathTitle(videoItemStatus.getFatTitle());
        vidfa.setPid(videoItemStatus.getPid());
        // The int size becomes text by concatenation, e.g. 3 becomes "3".
        vidfa.setFileSize(videoItemStatus.getFatherSize() + "");
        // At least one child with this Pid must already be stored, since get(0) on an empty result
        // throws; the same query runs again for each field.
        vidfa.setSmallImage(VideoStatusDao.queryVid_Pid(videoItemStatus.getPid()) != null ? VideoStatusDao.queryVid_Pid(videoItemStatus.getPid()).get(0).getSmallImg() : null);
        vidfa.setFilePath(VideoStatusDao.queryVid_Pid(videoItemStatus.getPid()) != null ? VideoStatusDao.queryVid_Pid(videoItemStatus.getPid()).get(0).getSaveSite() : null);

        VideoFathDao.insertVf(vidfa);
    }

}
