/*
 * Maps MsgInfo objects to rows of the user_room table. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity's fields into a prepared statement, and the
 * readEntity methods build or refill an entity from a cursor row. All of these share one column
 * order, fixed by the ordinals in Properties: ordinal n is bind position n + 1 and cursor column
 * offset + n. The id is whatever the entity holds, written as-is, and after an insert the row id
 * is copied back into the entity.
 */
package com.norvarel.jinzhu.v.utils.book.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvarel.jinzhu.m.bean.MsgInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_room".
*/
public class MsgInfoDao extends AbstractDao<MsgInfo, Long> {

    public static final String TABLENAME = "user_room";

    /**
     * Properties of entity MsgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must stay in the order of the CREATE TABLE columns below, since
         * bindValues and readEntity address columns by position, not by name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property MesType = new Property(1, int.class, "MesType", false, "MES_TYPE");
        public final static Property Messages = new Property(2, String.class, "Messages", false, "MESSAGES");
        public final static Property SendData = new Property(3, String.class, "SendData", false, "SEND_DATA");
        public final static Property Nickname = new Property(4, String.class, "Nickname", false, "NICKNAME");
        public final static Property Head = new Property(5, String.class, "Head", false, "HEAD");
        public final static Property Uid = new Property(6, String.class, "Uid", false, "UID");
        public final static Property Meid = new Property(7, String.class, "Meid", false, "MEID");
    }


    public MsgInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MsgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "user_room" (...)
        // and leaves an existing table as it is; with false it fails when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_room\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"MES_TYPE\" INTEGER NOT NULL ," + // 1: MesType
                "\"MESSAGES\" TEXT," + // 2: Messages
                "\"SEND_DATA\" TEXT," + // 3: SendData
                "\"NICKNAME\" TEXT," + // 4: Nickname
                "\"HEAD\" TEXT," + // 5: Head
                "\"UID\" TEXT," + // 6: Uid
                "\"MEID\" TEXT);"); // 7: Meid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "user_room", which does nothing
        // when the table is absent; otherwise every stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_room\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgInfo entity) {
        // The statement is reused, and a null field is skipped below, so without this reset the
        // previous entity's value would stay bound at that position instead of NULL.
        stmt.clearBindings();
        // The id is bound on every call, 0 included, so the row gets exactly the entity's id.
        // Because _id is an INTEGER PRIMARY KEY with no AUTOINCREMENT, a plain insert whose id is
        // already stored violates the primary key.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMesType());
 
        String Messages = entity.getMessages();
        if (Messages != null) {
            stmt.bindString(3, Messages);
        }
 
        String SendData = entity.getSendData();
        if (SendData != null) {
            stmt.bindString(4, SendData);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(5, Nickname);
        }
 
        String Head = entity.getHead();
        if (Head != null) {
            stmt.bindString(6, Head);
        }
 
        String Uid = entity.getUid();
        if (Uid != null) {
            stmt.bindString(7, Uid);
        }
 
        String Meid = entity.getMeid();
        if (Meid != null) {
            stmt.bindString(8, Meid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgInfo entity) {
        // This overload makes the same bindings as the DatabaseStatement overload above, but for
        // the platform statement type. Both must change together, or the two paths would write
        // different columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMesType());
 
        String Messages = entity.getMessages();
        if (Messages != null) {
            stmt.bindString(3, Messages);
        }
 
        String SendData = entity.getSendData();
        if (SendData != null) {
            stmt.bindString(4, SendData);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(5, Nickname);
        }
 
        String Head = entity.getHead();
        if (Head != null) {
            stmt.bindString(6, Head);
        }
 
        String Uid = entity.getUid();
        if (Uid != null) {
            stmt.bindString(7, Uid);
        }
 
        String Meid = entity.getMeid();
        if (Meid != null) {
            stmt.bindString(8, Meid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, so with offset 3 the
        // id is read from column 3.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 7; with offset 3, MesType comes from column 4 and Meid
        // from column 10. Text columns go through isNull so SQL NULL comes back as a null field,
        // matching how bindValues left it unbound.
        MsgInfo entity = new MsgInfo( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // MesType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Messages
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SendData
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Head
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Uid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // Meid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgInfo entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor form,
        // so callers holding that instance see the row's current values.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMesType(cursor.getInt(offset + 1));
        entity.setMessages(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHead(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MsgInfo entity, long rowId) {
        // rowId is the SQLite row id of the new row. Because _id is an INTEGER PRIMARY KEY, that
        // is the same value as _id, so this writes the stored id back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgInfo entity) {
        // Returns the primitive id boxed; a null entity gives null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
