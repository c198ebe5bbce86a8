/*
 * Stores VideoFather objects in the VIDEO_FATHER table. createTable and dropTable manage the
 * schema, the bindValues overloads write an entity into a statement, and the readEntity methods
 * turn a cursor row back into an entity. All of them share one column order through the ordinals
 * in Properties: bind position ordinal + 1 and cursor column offset + ordinal. An id of 0 marks an
 * entity not yet stored: SQLite picks its id on insert, and updateKeyAfterInsert copies that id
 * back, after which the entity carries a real key.
 */
package com.norvarel.jinzhu.v.utils.book.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvarel.jinzhu.m.VideoCache.VideoFather;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_FATHER".
*/
public class VideoFatherDao extends AbstractDao<VideoFather, Long> {

    public static final String TABLENAME = "VIDEO_FATHER";

    /**
     * Properties of entity VideoFather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 have to follow the column order of the CREATE TABLE statement, since
         * values are bound and read by position.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, String.class, "Pid", false, "PID");
        public final static Property FilePath = new Property(2, String.class, "FilePath", false, "FILE_PATH");
        public final static Property SmallImage = new Property(3, String.class, "smallImage", false, "SMALL_IMAGE");
        public final static Property FathTitle = new Property(4, String.class, "FathTitle", false, "FATH_TITLE");
        public final static Property FileSize = new Property(5, String.class, "FileSize", false, "FILE_SIZE");
        public final static Property IsChecked = new Property(6, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    public VideoFatherDao(DaoConfig config) {
        super(config);
    }
    
    public VideoFatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, even after deletes:
        // with ids 1 to 5 stored and row 5 deleted, the next new row gets 6. PID is UNIQUE, so
        // inserting a second row with a Pid already stored fails, while any number of rows may
        // have a null Pid.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_FATHER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"PID\" TEXT UNIQUE ," + // 1: Pid
                "\"FILE_PATH\" TEXT," + // 2: FilePath
                "\"SMALL_IMAGE\" TEXT," + // 3: smallImage
                "\"FATH_TITLE\" TEXT," + // 4: FathTitle
                "\"FILE_SIZE\" TEXT," + // 5: FileSize
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 6: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this is DROP TABLE IF EXISTS "VIDEO_FATHER", which does nothing when
        // the table is missing; every stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_FATHER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoFather entity) {
        // The statement is reused, so every position left unbound below must fall back to NULL
        // rather than keep the previous entity's value. The id is one such position when it is 0.
        stmt.clearBindings();
        // A new entity's id is 0; it is left unbound so SQLite assigns the next id, instead of every
        // new father replacing the row with _id 0.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(2, Pid);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(3, FilePath);
        }
 
        String smallImage = entity.getSmallImage();
        if (smallImage != null) {
            stmt.bindString(4, smallImage);
        }
 
        String FathTitle = entity.getFathTitle();
        if (FathTitle != null) {
            stmt.bindString(5, FathTitle);
        }
 
        String FileSize = entity.getFileSize();
        if (FileSize != null) {
            stmt.bindString(6, FileSize);
        }
        // IS_CHECKED is NOT NULL, so the flag is always bound, as 1 for true and 0 for false.
        stmt.bindLong(7, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoFather entity) {
        stmt.clearBindings();
        // Keeps the same id rule and bind positions as the DatabaseStatement overload. The two
        // must be changed together, or inserts would differ by the statement type in use.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(2, Pid);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(3, FilePath);
        }
 
        String smallImage = entity.getSmallImage();
        if (smallImage != null) {
            stmt.bindString(4, smallImage);
        }
 
        String FathTitle = entity.getFathTitle();
        if (FathTitle != null) {
            stmt.bindString(5, FathTitle);
        }
 
        String FileSize = entity.getFileSize();
        if (FileSize != null) {
            stmt.bindString(6, FileSize);
        }
        stmt.bindLong(7, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoFather readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6; with offset 2, Pid is column 3 and isChecked is
        // column 8. Any nonzero stored flag reads as true, so a stored 2 also comes back checked.
        VideoFather entity = new VideoFather( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FilePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // smallImage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FathTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FileSize
            cursor.getShort(offset + 6) != 0 // isChecked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoFather entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same order as the
        // constructor form, so held references reflect the current row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSmallImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFathTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsChecked(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoFather entity, long rowId) {
        // rowId is the id SQLite gave the new row, for example 6 in the AUTOINCREMENT case above.
        // Writing it back replaces the 0, so later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoFather entity) {
        // The id is a primitive, so an entity not yet inserted yields 0 here, not null; only a
        // null entity gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoFather entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
