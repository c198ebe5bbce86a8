package com.norvarel.jinzhu.v.utils.book.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_ITEM_STATUS".
*/
public class VideoItemStatusDao extends AbstractDao<VideoItemStatus, Long> {

    public static final String TABLENAME = "VIDEO_ITEM_STATUS";

    /**
     * Properties of entity VideoItemStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SmallImg = new Property(1, String.class, "SmallImg", false, "SMALL_IMG");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property _self_tiele = new Property(3, String.class, "_self_tiele", false, "_SELF_TIELE");
        public final static Property Video_time = new Property(4, String.class, "video_time", false, "VIDEO_TIME");
        public final static Property FatTitle = new Property(5, String.class, "FatTitle", false, "FAT_TITLE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property SaveSite = new Property(7, String.class, "SaveSite", false, "SAVE_SITE");
        public final static Property SaveName = new Property(8, String.class, "SaveName", false, "SAVE_NAME");
        public final static Property FileSize = new Property(9, String.class, "FileSize", false, "FILE_SIZE");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(11, int.class, "duration", false, "DURATION");
        public final static Property RTInternetSpeed = new Property(12, String.class, "RTInternetSpeed", false, "RTINTERNET_SPEED");
        public final static Property DownProgress = new Property(13, int.class, "DownProgress", false, "DOWN_PROGRESS");
        public final static Property Pid = new Property(14, String.class, "Pid", false, "PID");
        public final static Property Aid = new Property(15, String.class, "Aid", false, "AID");
        public final static Property FatherSize = new Property(16, int.class, "FatherSize", false, "FATHER_SIZE");
        // isChecked is @Transient in the entity, but its @Generated constructor takes it and the cache
        // screens read the checked flag back from storage, so it is a column here as in VideoFatherDao.
        public final static Property IsChecked = new Property(17, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    public VideoItemStatusDao(DaoConfig config) {
        super(config);
    }
    
    public VideoItemStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ITEM_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SMALL_IMG\" TEXT," + // 1: SmallImg
                "\"TITLE\" TEXT," + // 2: title
                "\"_SELF_TIELE\" TEXT," + // 3: _self_tiele
                "\"VIDEO_TIME\" TEXT," + // 4: video_time
                "\"FAT_TITLE\" TEXT," + // 5: FatTitle
                "\"URL\" TEXT," + // 6: url
                "\"SAVE_SITE\" TEXT," + // 7: SaveSite
                "\"SAVE_NAME\" TEXT," + // 8: SaveName
                "\"FILE_SIZE\" TEXT," + // 9: FileSize
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"DURATION\" INTEGER NOT NULL ," + // 11: duration
                "\"RTINTERNET_SPEED\" TEXT," + // 12: RTInternetSpeed
                "\"DOWN_PROGRESS\" INTEGER NOT NULL ," + // 13: DownProgress
                "\"PID\" TEXT," + // 14: Pid
                "\"AID\" TEXT," + // 15: Aid
                "\"FATHER_SIZE\" INTEGER NOT NULL ," + // 16: FatherSize
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 17: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ITEM_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoItemStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String SmallImg = entity.getSmallImg();
        if (SmallImg != null) {
            stmt.bindString(2, SmallImg);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String _self_tiele = entity.get_self_tiele();
        if (_self_tiele != null) {
            stmt.bindString(4, _self_tiele);
        }
 
        String video_time = entity.getVideo_time();
        if (video_time != null) {
            stmt.bindString(5, video_time);
        }
 
        String FatTitle = entity.getFatTitle();
        if (FatTitle != null) {
            stmt.bindString(6, FatTitle);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String SaveSite = entity.getSaveSite();
        if (SaveSite != null) {
            stmt.bindString(8, SaveSite);
        }
 
        String SaveName = entity.getSaveName();
        if (SaveName != null) {
            stmt.bindString(9, SaveName);
        }
 
        String FileSize = entity.getFileSize();
        if (FileSize != null) {
            stmt.bindString(10, FileSize);
        }
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getDuration());
 
        String RTInternetSpeed = entity.getRTInternetSpeed();
        if (RTInternetSpeed != null) {
            stmt.bindString(13, RTInternetSpeed);
        }
        stmt.bindLong(14, entity.getDownProgress());
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(15, Pid);
        }
 
        String Aid = entity.getAid();
        if (Aid != null) {
            stmt.bindString(16, Aid);
        }
        stmt.bindLong(17, entity.getFatherSize());
        stmt.bindLong(18, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoItemStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String SmallImg = entity.getSmallImg();
        if (SmallImg != null) {
            stmt.bindString(2, SmallImg);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String _self_tiele = entity.get_self_tiele();
        if (_self_tiele != null) {
            stmt.bindString(4, _self_tiele);
        }
 
        String video_time = entity.getVideo_time();
        if (video_time != null) {
            stmt.bindString(5, video_time);
        }
 
        String FatTitle = entity.getFatTitle();
        if (FatTitle != null) {
            stmt.bindString(6, FatTitle);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String SaveSite = entity.getSaveSite();
        if (SaveSite != null) {
            stmt.bindString(8, SaveSite);
        }
 
        String SaveName = entity.getSaveName();
        if (SaveName != null) {
            stmt.bindString(9, SaveName);
        }
 
        String FileSize = entity.getFileSize();
        if (FileSize != null) {
            stmt.bindString(10, FileSize);
        }
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getDuration());
 
        String RTInternetSpeed = entity.getRTInternetSpeed();
        if (RTInternetSpeed != null) {
            stmt.bindString(13, RTInternetSpeed);
        }
        stmt.bindLong(14, entity.getDownProgress());
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(15, Pid);
        }
 
        String Aid = entity.getAid();
        if (Aid != null) {
            stmt.bindString(16, Aid);
        }
        stmt.bindLong(17, entity.getFatherSize());
        stmt.bindLong(18, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoItemStatus readEntity(Cursor cursor, int offset) {
        VideoItemStatus entity = new VideoItemStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SmallImg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // _self_tiele
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // video_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FatTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SaveSite
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SaveName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // FileSize
            cursor.getInt(offset + 10), // type
            cursor.getInt(offset + 11), // duration
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RTInternetSpeed
            cursor.getInt(offset + 13), // DownProgress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Pid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Aid
            cursor.getInt(offset + 16), // FatherSize
            cursor.getShort(offset + 17) != 0 // isChecked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoItemStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSmallImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_self_tiele(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideo_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFatTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSaveSite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSaveName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setDuration(cursor.getInt(offset + 11));
        entity.setRTInternetSpeed(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDownProgress(cursor.getInt(offset + 13));
        entity.setPid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFatherSize(cursor.getInt(offset + 16));
        entity.setIsChecked(cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoItemStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoItemStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoItemStatus entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
