/*
 * Keeps a catalogue of downloaded audio in two greenDAO tables and drives the matching Aria
 * downloads. UploadMusic writes a parent row keyed by cid and an item row holding the audio URL,
 * then starts an Aria download into the app's root folder. The query methods join those rows with
 * Aria's own download records, and count or return only what Aria reports as complete. Aria task
 * events reach the annotated methods at the bottom and go on to at most one LoadListener.
 * unRegister releases both the Aria binding and the DAO session.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.m.bean.MusicFatherDao;
import com.norvarel.jinzhu.m.bean.MusicItemDao;
import com.norvarel.jinzhu.v.utils.book.gen.DaoSession;
import com.norvarel.jinzhu.v.utils.book.gen.MusicFatherDaoDao;
import com.norvarel.jinzhu.v.utils.book.gen.MusicItemDaoDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频数据下载工具类
 */

public class VideoLoadUtils {
    /**
     * Taken from the application when the object is built; unRegister sets it to null, so every
     * method that queries the tables has to be called before that.
     */
    public DaoSession daoSession = AppAplication.getDaoInstant();
    /**
     * Set only by UploadMusic, which casts the Context it is given, so callers must pass an
     * Activity there; it supplies the root folder for the saved file.
     */
    private Activity context;
    /**
     * Single receiver for forwarded download events; setting a new one replaces the old, and null
     * turns forwarding off.
     */
    private LoadListener onLoadListenering;

    public void setOnLoadListenering(LoadListener onLoadListenering) {
        this.onLoadListenering = onLoadListenering;
    }

    /**
     * Registering with Aria is what lets the annotated callbacks further down receive task events
     * for this instance; each instance should later be paired with unRegister.
     */
    public VideoLoadUtils() {
        Aria.download(this).register();
    }

    /**
     * Starts a download for dynamic's music URL unless the URL is empty or already recorded as
     * finished. The rows are written before Aria starts, so the query methods can see the entry
     * while the download is still running.
     */
    public void UploadMusic(Context con, Dynamic dynamic) {
        context = (Activity) con;
        LogUtil.e("music35", dynamic.getMusic());
        if (TextUtils.isEmpty(dynamic.getMusic())) {
            LogUtil.toast(con, "下载地址不能为空！");
            return;
        }

        // Only the first row with the same URL is checked. If its state is 1, a toast is shown and
        // no rows or tasks are touched; an empty result falls through to a new download.
        List<MusicItemDao> list = daoSession.getMusicItemDaoDao().queryBuilder().where(MusicItemDaoDao.Properties.Music.eq(dynamic.getMusic())).list();
        if(list!=null&&list.size()>0&&list.get(0).getState()==1){
            LogUtil.toast(con, "文件已下载！");
            return;
        }
        addMusicLoadInfo(dynamic);

        // The extend field carries the cid. The file is saved under the root path as
        // "<id>_<title>", with characters not allowed in file names replaced by "_".
        Aria.download(this)
                .load(dynamic.getMusic()) //读取下载地址
                .setExtendField(dynamic.getCid()) //设置扩展字段。当有相同文件的时候可以用到
                .setFilePath(FileUtils.createRootPath(context) + "/" + toFileName(dynamic)) //设置文件保存的完整路径
                .start();
    }

    /**
     * Builds the file name from id and title, replacing each of \ / : * ? " < > | with an
     * underscore. Example: id 7 and title a/b:c give 7_a_b_c.
     */
    private static String toFileName(Dynamic dynamic) {
        return dynamic.getId() + "_" + String.valueOf(dynamic.getTitle()).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Writes one parent row (cid, column icon and name) and one item row per call; insertOrReplace
     * replaces a row that already has the same key. The item's fatherid is the cid, which is how
     * the later queries link items to their parent, and the music URL is stored in both music and
     * url. An empty music URL writes nothing.
     */
    public void addMusicLoadInfo(Dynamic dynamic) {
        if (TextUtils.isEmpty(dynamic.getMusic())) {
            return;
        }
        MusicFatherDao musicFatherDao = new MusicFatherDao();
        musicFatherDao.setCid(dynamic.getCid());
        musicFatherDao.setIcon(dynamic.getColumn_icon());
        musicFatherDao.setName(dynamic.getColumn_name());
        daoSession.getMusicFatherDaoDao().insertOrReplace(musicFatherDao);

        MusicItemDao musicItemDao = new MusicItemDao();
        musicItemDao.setCollection_count(dynamic.getCollection_count());
        musicItemDao.setFatherid(dynamic.getCid());
        musicItemDao.setH5url(dynamic.getH5url());
        musicItemDao.setItemId(dynamic.getId());
        musicItemDao.setIs_collection(dynamic.getIs_collection());
        musicItemDao.setMusic(dynamic.getMusic());
        musicItemDao.setShorttitle(dynamic.getShorttitle());
        musicItemDao.setThumb(dynamic.getThumb());
        musicItemDao.setTime(dynamic.getCreate_time());
        musicItemDao.setTitle(dynamic.getTitle());
        musicItemDao.setUrl(dynamic.getMusic());
        daoSession.getMusicItemDaoDao().insertOrReplace(musicItemDao);
    }

    /**
     * Rebuilds Dynamic objects for the items under cid, taking column data from the parent row and
     * item data from the item row, and sets music to the local path Aria recorded. An item is kept
     * only when Aria has an entity for its stored URL and reports it complete, so unfinished
     * downloads are left out; an unknown cid gives an empty list.
     */
    public List<Dynamic> getItemList(String cid) {
        List<Dynamic> list = new ArrayList<Dynamic>();
        List<MusicFatherDao> musicFatherDaos = daoSession.getMusicFatherDaoDao().queryBuilder()
                .where(MusicFatherDaoDao.Properties.Cid.eq(cid))
                .list();
        if (musicFatherDaos != null) {
            for (int i = 0; i < musicFatherDaos.size(); i++) {
                List<MusicItemDao> musicItemDaoList = daoSession.getMusicItemDaoDao().queryBuilder()
                        .where(MusicItemDaoDao.Properties.Fatherid.eq(musicFatherDaos.get(i).getCid())).
                                list();

                if (musicItemDaoList != null) {
                    for (int j = 0; j < musicItemDaoList.size(); j++) {
                        Dynamic dynamic = new Dynamic();
                        DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(musicItemDaoList.get(j).getUrl());
                        dynamic.setColumn_name(musicFatherDaos.get(i).getName());
                        dynamic.setColumn_icon(musicFatherDaos.get(i).getIcon());
                        dynamic.setCid(musicFatherDaos.get(i).getCid());
                        dynamic.setIs_collection(musicItemDaoList.get(j).getIs_collection());
                        dynamic.setCollection_count(musicItemDaoList.get(j).getCollection_count());
                        dynamic.setTime(musicItemDaoList.get(j).getTime());
                        dynamic.setH5url(musicItemDaoList.get(j).getH5url());
                        dynamic.setId(musicItemDaoList.get(j).getItemId());
                        dynamic.setThumb(musicItemDaoList.get(j).getThumb());
                        dynamic.setTitle(musicItemDaoList.get(j).getTitle());
                        dynamic.setUrl(musicItemDaoList.get(j).getUrl());
                        dynamic.setUpload(true);
                        if (downloadEntity != null) {
                            dynamic.setMusic(downloadEntity.getDownloadPath());
                        }
                        if (downloadEntity != null && downloadEntity.isComplete())
                            list.add(dynamic);
                    }

                }
            }
        }
        return list;
    }

    public List<MusicFatherDao> getMusicFatherlist() {
        return daoSession.getMusicFatherDaoDao().loadAll();
    }

    /**
     * Builds one summary bean per parent row; the size text wraps the number of completed items
     * from getMusicItemComplete, so each parent costs two more queries plus one Aria lookup per
     * item.
     */
    public List<InformationBean> getMusicInfolist() {
        List<MusicFatherDao> musicFatherDaos = daoSession.getMusicFatherDaoDao().loadAll();
        List<InformationBean> informationBeans = new ArrayList<InformationBean>();
        if (musicFatherDaos != null) {
            for (int i = 0; i < musicFatherDaos.size(); i++) {
                InformationBean informationBean = new InformationBean();
                informationBean.setCid(musicFatherDaos.get(i).getCid());
                informationBean.setIcon(musicFatherDaos.get(i).getIcon());
                informationBean.setName(musicFatherDaos.get(i).getName());
                informationBean.setSize("共" + getMusicItemComplete(musicFatherDaos.get(i).getCid()) + "节");
                informationBeans.add(informationBean);
            }
        }
        return informationBeans;
    }

    /**
     * Walks the same rows as getItemList but only counts items whose Aria entity exists and is
     * complete. Example: three items under cid, two finished and one still running, give 2.
     */
    public int getMusicItemComplete(String cid) {
        int com = 0;
        List<MusicFatherDao> musicFatherDaos = daoSession.getMusicFatherDaoDao().queryBuilder()
                .where(MusicFatherDaoDao.Properties.Cid.eq(cid))
                .list();
        if (musicFatherDaos != null) {
            for (int i = 0; i < musicFatherDaos.size(); i++) {
                List<MusicItemDao> musicItemDaoList = daoSession.getMusicItemDaoDao().queryBuilder()
                        .where(MusicItemDaoDao.Properties.Fatherid.eq(musicFatherDaos.get(i).getCid())).
                                list();

                if (musicItemDaoList != null) {
                    for (int j = 0; j < musicItemDaoList.size(); j++) {
                        DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(musicItemDaoList.get(j).getUrl());
                        if (downloadEntity != null && downloadEntity.isComplete()) {
                            com++;
                        }
                    }
                }
            }
        }
        return com;
    }

    /**
     * Counts items whose Aria entity is in state 1, 3, 4, 5 or 6, the same set isLoad tests; items
     * Aria has no entity for are not counted.
     */
    public int getMusicItemAll(String cid) {
        int com = 0;
        List<MusicFatherDao> musicFatherDaos = daoSession.getMusicFatherDaoDao().queryBuilder()
                .where(MusicFatherDaoDao.Properties.Cid.eq(cid))
                .list();
        if (musicFatherDaos != null) {
            for (int i = 0; i < musicFatherDaos.size(); i++) {
                List<MusicItemDao> musicItemDaoList = daoSession.getMusicItemDaoDao().queryBuilder()
                        .where(MusicItemDaoDao.Properties.Fatherid.eq(musicFatherDaos.get(i).getCid())).
                                list();

                if (musicItemDaoList != null) {
                    for (int j = 0; j < musicItemDaoList.size(); j++) {
                        DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(musicItemDaoList.get(j).getUrl());
                        if (downloadEntity != null && (downloadEntity.getState() == 1 || downloadEntity.getState() == 3
                                || downloadEntity.getState() == 4 || downloadEntity.getState() == 5
                                || downloadEntity.getState() == 6)) {
                            com++;
                        }
                    }
                }
            }
        }
        return com;
    }

    /**
     * Removes the parent row for cid, then every item row linked to it in one transaction, then
     * cancels the Aria task for each removed item's URL. The item list is read before the item
     * delete so its URLs are still at hand for the cancel loop.
     */
    public void deleteMusicFather(String cid) {
        MusicFatherDao musicFatherDao = daoSession.getMusicFatherDaoDao().queryBuilder().where(MusicFatherDaoDao.Properties.Cid.eq(cid)).unique();
        daoSession.getMusicFatherDaoDao().delete(musicFatherDao);
        List<MusicItemDao> list = daoSession.getMusicItemDaoDao().queryBuilder().where(MusicItemDaoDao.Properties.Fatherid.eq(cid)).list();
        daoSession.getMusicItemDaoDao().deleteInTx(list);
        for (int i = 0; i < list.size(); i++) {
            Aria.download(this).load(list.get(i).getUrl()).cancel(true);
        }
    }

    /**
     * True when Aria reports the task for url in state 1, 3, 4, 5 or 6.
     */
    public boolean isLoad(String url) {
        int i = Aria.download(this).load(url).getTaskState();
        return i == 6 || i == 5 || i == 4 || i == 3 || i == 1;
    }

    /**
     * Deletes the one item row whose music URL equals url; the parent row is looked up before that
     * delete. Unlike deleteMusicFather, this leaves the Aria task for url untouched.
     */
    public void deleteMusicitem(String cid, String url) {
        MusicFatherDao musicFatherDao = daoSession.getMusicFatherDaoDao().queryBuilder().where(MusicFatherDaoDao.Properties.Cid.eq(cid)).unique();
        MusicItemDao musicItemDao = daoSession.getMusicItemDaoDao().queryBuilder().where(MusicItemDaoDao.Properties.Music.eq(url)).unique();
        daoSession.getMusicItemDaoDao().delete(musicItemDao);
        // This counts the remaining item rows under cid. The parent row is
        // dropped only when none of them remain.
        long com = daoSession.getMusicItemDaoDao().queryBuilder().where(MusicItemDaoDao.Properties.Fatherid.eq(cid)).count();
        if (com == 0) {
            daoSession.getMusicFatherDaoDao().delete(musicFatherDao);
        }

    }

    /**
     * This and the next three methods act only on the Aria task keyed by url and change no table
     * rows.
     */
    public void restart(String url) {
        Aria.download(this)
                .load(url)
                .resetState();
    }

    public void stop(String url) {
        Aria.download(this)
                .load(url)
                .stop();
    }

    public void cancel(String url) {
        Aria.download(this)
                .load(url).cancel(true);
    }

    public void resume(String url) {
        Aria.download(this)
                .load(url)
                .resume();
    }

    /**
     * Unregisters from Aria first so no more events reach this instance, then clears the session's
     * cached entities and drops the reference; after this, any method that uses daoSession throws
     * a NullPointerException.
     */
    public void unRegister() {
        Aria.download(this).unRegister();
        daoSession.clear();
        daoSession = null;
    }

    /**
     * Aria calls this and the other annotated methods through the listener class in the same
     * package, which is why they are package-private; each one only logs and forwards when a
     * listener is set.
     */
    @Download.onPre
    void onPre(DownloadTask task) {
        LogUtil.e("VideoLoadUtils", "onpre");
        if (onLoadListenering != null)
            onLoadListenering.onPre(task);
    }

    @Download.onTaskRunning
    void running(DownloadTask task) {
        LogUtil.e("VideoLoadUtils", "running");
        if (onLoadListenering != null)
            onLoadListenering.running(task);

    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        if (onLoadListenering != null)
            onLoadListenering.taskResume(task);
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        if (onLoadListenering != null)
            onLoadListenering.taskStop(task);
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        if (onLoadListenering != null)
            onLoadListenering.taskStart(task);

    }

    /**
     * Logs the saved path and the MD5 of the downloaded file before forwarding, so each completion
     * hashes the whole file on the thread that delivers the event.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.d("TAG", "path ==> " + task.getDownloadEntity().getDownloadPath());
        Log.d("TAG", "md5Code ==> " + CommonUtil.getFileMD5(new File(task.getDownloadPath())));
        if (onLoadListenering != null)
            onLoadListenering.taskComplete(task);
    }


    /**
     * Receiver for the six task events; each method gets the same DownloadTask that Aria passed
     * in.
     */
    public interface LoadListener {
        void onPre(DownloadTask task);

        void running(DownloadTask task);

        void taskResume(DownloadTask task);

        void taskStop(DownloadTask task);

        void taskStart(DownloadTask task);

        void taskComplete(DownloadTask task);

    }

}
