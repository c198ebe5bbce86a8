/*
 * Maps MusicFatherDao entities to a four-column SQLite table: an autoincrement "_id" plus text
 * columns CID, ICON and NAME. Through the greenDAO AbstractDao base, writes bind fields to
 * parameters 1 to 4, and reads take cursor columns offset to offset+3 in that same order. Property
 * ordinals, table columns, binding indices and cursor offsets all follow the order id, cid, icon,
 * name, so adding or reordering a field means changing every one of them together. createTable and
 * dropTable are static so DaoMaster can manage the table for the whole schema.
 */
package com.norvarel.jinzhu.v.utils.book.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvarel.jinzhu.m.bean.MusicFatherDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_FATHER_DAO".
*/
public class MusicFatherDaoDao extends AbstractDao<MusicFatherDao, Long> {

    public static final String TABLENAME = "MUSIC_FATHER_DAO";

    /**
     * Properties of entity MusicFatherDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 give column order; binding index is ordinal + 1, and cursor index is
         * offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }


    public MusicFatherDaoDao(DaoConfig config) {
        super(config);
    }
    
    public MusicFatherDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " is added only when asked for; DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_FATHER_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" TEXT UNIQUE ," + // 1: cid
                "\"ICON\" TEXT," + // 2: icon
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_FATHER_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicFatherDao entity) {
        // Clearing first makes every null field bind as NULL, not as a value left from the
        // previous entity written through this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            // A null cid is left unbound, so several rows may lack a cid despite the UNIQUE
            // constraint.
            stmt.bindString(2, cid);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload; the parameter numbers must match it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicFatherDao entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset + 0 is read to get the key, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MusicFatherDao readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order id, cid, icon, name; SQL NULLs become Java nulls.
        MusicFatherDao entity = new MusicFatherDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicFatherDao entity, int offset) {
        // Refreshes an existing object in place, setting all four fields including nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MusicFatherDao entity, long rowId) {
        // Puts the rowid chosen by AUTOINCREMENT into the entity so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MusicFatherDao entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicFatherDao entity) {
        // Requires a non-null entity; an entity with no id counts as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
