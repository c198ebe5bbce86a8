/*
 * Builds one database session for nine entity types. The constructor takes the configs prepared
 * for each DAO and copies each one. It gives each copy an identity scope of the requested type,
 * builds the DAO on that copy and registers the DAO under an entity class. Configs and DAOs are
 * fixed for the session's life: the getters return the same instances every time, and clear()
 * empties the identity scopes that each DAO shares with its config.
 */
package com.norvarel.jinzhu.v.utils.book.gen;

import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.bean.MsgInfo;
import com.norvarel.jinzhu.m.bean.MusicFatherDao;
import com.norvarel.jinzhu.m.bean.MusicItemDao;
import com.norvarel.jinzhu.v.utils.book.entity.BookChapterBean;
import com.norvarel.jinzhu.v.utils.book.entity.BookRecordBean;
import com.norvarel.jinzhu.v.utils.book.entity.CollBookBean;
import com.norvarel.jinzhu.v.utils.book.entity.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO - providing access to all entities and operations.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field holds one DAO's session-local config, and clear() reaches every identity scope
     * through these fields, so a new DAO needs a config field here as well as a line in clear().
     */
    private final DaoConfig musicFatherDaoDaoConfig;
    private final DaoConfig musicItemDaoDaoConfig;
    private final DaoConfig msgInfoDaoConfig;
    private final DaoConfig videoItemStatusDaoConfig;
    private final DaoConfig videoFatherDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned unchanged by its getter, so callers
     * share one instance per table within a session.
     */
    private final MusicFatherDaoDao musicFatherDaoDao;
    private final MusicItemDaoDao musicItemDaoDao;
    private final MsgInfoDao msgInfoDao;
    private final VideoItemStatusDao videoItemStatusDao;
    private final VideoFatherDao videoFatherDao;
    private final UserBeanDao userBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;

    /**
     * daoConfigMap needs an entry for each of the nine DAO classes; a missing key makes get()
     * return null and the following clone() throw NullPointerException. type decides whether each
     * DAO caches loaded entities by key or keeps no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The copy keeps the identity scope attached here private to this session, so two sessions
        // built from the same map do not share cached entities.
        musicFatherDaoDaoConfig = daoConfigMap.get(MusicFatherDaoDao.class).clone();
        musicFatherDaoDaoConfig.initIdentityScope(type);

        musicItemDaoDaoConfig = daoConfigMap.get(MusicItemDaoDao.class).clone();
        musicItemDaoDaoConfig.initIdentityScope(type);

        msgInfoDaoConfig = daoConfigMap.get(MsgInfoDao.class).clone();
        msgInfoDaoConfig.initIdentityScope(type);

        videoItemStatusDaoConfig = daoConfigMap.get(VideoItemStatusDao.class).clone();
        videoItemStatusDaoConfig.initIdentityScope(type);

        videoFatherDaoConfig = daoConfigMap.get(VideoFatherDao.class).clone();
        videoFatherDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its identity scope, and it receives this
        // session. Moving these lines above the config setup would hand the DAOs configs without a
        // scope.
        musicFatherDaoDao = new MusicFatherDaoDao(musicFatherDaoDaoConfig, this);
        musicItemDaoDao = new MusicItemDaoDao(musicItemDaoDaoConfig, this);
        msgInfoDao = new MsgInfoDao(msgInfoDaoConfig, this);
        videoItemStatusDao = new VideoItemStatusDao(videoItemStatusDaoConfig, this);
        videoFatherDao = new VideoFatherDao(videoFatherDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);

        // Registering maps a class to its DAO so the session's generic calls, such as
        // insert(entity) or load(Class, key), find the right table. The first two DAOs are
        // registered under MusicFatherDao.class and MusicItemDao.class, so those generic calls
        // look them up by those classes.
        registerDao(MusicFatherDao.class, musicFatherDaoDao);
        registerDao(MusicItemDao.class, musicItemDaoDao);
        registerDao(MsgInfo.class, msgInfoDao);
        registerDao(VideoItemStatus.class, videoItemStatusDao);
        registerDao(VideoFather.class, videoFatherDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
    }
    
    /**
     * Drops the cached entities in all nine identity scopes without touching the database. Later
     * loads build fresh objects, so instances held from before are no longer the ones a new query
     * returns.
     */
    public void clear() {
        musicFatherDaoDaoConfig.clearIdentityScope();
        musicItemDaoDaoConfig.clearIdentityScope();
        msgInfoDaoConfig.clearIdentityScope();
        videoItemStatusDaoConfig.clearIdentityScope();
        videoFatherDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
    }

    public MusicFatherDaoDao getMusicFatherDaoDao() {
        return musicFatherDaoDao;
    }

    public MusicItemDaoDao getMusicItemDaoDao() {
        return musicItemDaoDao;
    }

    public MsgInfoDao getMsgInfoDao() {
        return msgInfoDao;
    }

    public VideoItemStatusDao getVideoItemStatusDao() {
        return videoItemStatusDao;
    }

    public VideoFatherDao getVideoFatherDao() {
        return videoFatherDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

}
