/*
 * Maps MusicItemDao objects to rows of the MUSIC_ITEM_DAO SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, loads and updates entities. createTable and dropTable
 * manage the schema. Properties gives each field an ordinal that is also its column position. The
 * bindValues pair writes fields to statement parameters at ordinal plus one, and the readEntity
 * pair reads them back at cursor offset plus ordinal. Inserting with a null id lets SQLite assign
 * the key, which updateKeyAfterInsert copies into the entity.
 */
package com.norvarel.jinzhu.v.utils.book.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvarel.jinzhu.m.bean.MusicItemDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_ITEM_DAO".
*/
public class MusicItemDaoDao extends AbstractDao<MusicItemDao, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; changing one alone makes them
     * act on different tables.
     */
    public static final String TABLENAME = "MUSIC_ITEM_DAO";

    /**
     * Properties of entity MusicItemDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the ordinal: it fixes the column's place in createTable, its bind
         * index (ordinal plus one) and its cursor offset. The true flag marks Id, mapped to _id,
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fatherid = new Property(1, String.class, "fatherid", false, "FATHERID");
        public final static Property ItemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Shorttitle = new Property(4, String.class, "shorttitle", false, "SHORTTITLE");
        /**
         * Example of the shared numbering: music has ordinal 5, is the sixth column in
         * createTable, is bound at index 6 and is read at offset + 5.
         */
        public final static Property Music = new Property(5, String.class, "music", false, "MUSIC");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Thumb = new Property(7, String.class, "thumb", false, "THUMB");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
        public final static Property H5url = new Property(9, String.class, "h5url", false, "H5URL");
        public final static Property Collection_count = new Property(10, String.class, "collection_count", false, "COLLECTION_COUNT");
        /**
         * The two int properties are NOT NULL columns; primitives can't be null, so they are
         * always bound and are read without a null check.
         */
        public final static Property Is_collection = new Property(11, int.class, "is_collection", false, "IS_COLLECTION");
        public final static Property State = new Property(12, int.class, "state", false, "STATE");
    }


    public MusicItemDaoDao(DaoConfig config) {
        super(config);
    }
    
    public MusicItemDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MUSIC is UNIQUE: a plain insert of a second row with the same non-null music string
        // fails on the constraint, while SQLite still allows several rows with NULL music. Because
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the key when none is given.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ITEM_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FATHERID\" TEXT," + // 1: fatherid
                "\"ITEM_ID\" TEXT," + // 2: itemId
                "\"TITLE\" TEXT," + // 3: title
                "\"SHORTTITLE\" TEXT," + // 4: shorttitle
                "\"MUSIC\" TEXT UNIQUE ," + // 5: music
                "\"URL\" TEXT," + // 6: url
                "\"THUMB\" TEXT," + // 7: thumb
                "\"TIME\" TEXT," + // 8: time
                "\"H5URL\" TEXT," + // 9: h5url
                "\"COLLECTION_COUNT\" TEXT," + // 10: collection_count
                "\"IS_COLLECTION\" INTEGER NOT NULL ," + // 11: is_collection
                "\"STATE\" INTEGER NOT NULL );"); // 12: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with all its rows; ifExists adds IF EXISTS so dropping a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ITEM_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicItemDao entity) {
        // Clearing first matters because a statement is reused: a null field is skipped below, and
        // without the clear its parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the key; once keys 1 to 3
        // have been used, the new row gets 4, since AUTOINCREMENT does not reuse keys even after
        // deletes.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fatherid = entity.getFatherid();
        if (fatherid != null) {
            stmt.bindString(2, fatherid);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String shorttitle = entity.getShorttitle();
        if (shorttitle != null) {
            stmt.bindString(5, shorttitle);
        }
 
        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
 
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(10, h5url);
        }
 
        String collection_count = entity.getCollection_count();
        if (collection_count != null) {
            stmt.bindString(11, collection_count);
        }
        // is_collection and state are bound unconditionally at 12 and 13, which keeps the NOT NULL
        // columns filled.
        stmt.bindLong(12, entity.getIs_collection());
        stmt.bindLong(13, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicItemDao entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must list the same fields at the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fatherid = entity.getFatherid();
        if (fatherid != null) {
            stmt.bindString(2, fatherid);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String shorttitle = entity.getShorttitle();
        if (shorttitle != null) {
            stmt.bindString(5, shorttitle);
        }
 
        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
 
        String h5url = entity.getH5url();
        if (h5url != null) {
            stmt.bindString(10, h5url);
        }
 
        String collection_count = entity.getCollection_count();
        if (collection_count != null) {
            stmt.bindString(11, collection_count);
        }
        stmt.bindLong(12, entity.getIs_collection());
        stmt.bindLong(13, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL there gives null instead of
        // whatever getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MusicItemDao readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor (0 for a plain query).
        // Each field is read at offset plus its ordinal, with isNull checks only on the nullable
        // Long and String columns.
        MusicItemDao entity = new MusicItemDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fatherid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shorttitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // music
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumb
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // h5url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // collection_count
            cursor.getInt(offset + 11), // is_collection
            cursor.getInt(offset + 12) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicItemDao entity, int offset) {
        // Fills an existing object from the row in place, using the same offsets as the
        // constructor form above; every field is overwritten, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFatherid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShorttitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumb(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setH5url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCollection_count(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_collection(cursor.getInt(offset + 11));
        entity.setState(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MusicItemDao entity, long rowId) {
        // rowId is the key SQLite gave the new row; storing it lets later update or delete calls
        // find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MusicItemDao entity) {
        // A null entity yields null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicItemDao entity) {
        // Unlike getKey, this reads entity.getId() without a null check, so the entity must not be
        // null; an entity with no id counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats MusicItemDao objects as updatable entities.
        return true;
    }
    
}
