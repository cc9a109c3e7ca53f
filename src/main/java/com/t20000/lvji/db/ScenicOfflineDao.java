package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SCENIC_OFFLINE".
*/
public class ScenicOfflineDao extends AbstractDao<ScenicOffline, Long> {

    public static final String TABLENAME = "SCENIC_OFFLINE";

    /**
     * Properties of entity ScenicOffline.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScenicId = new Property(1, String.class, "scenicId", false, "SCENIC_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property OfflineName = new Property(3, String.class, "offlineName", false, "OFFLINE_NAME");
        public final static Property OfflineSuffix = new Property(4, String.class, "offlineSuffix", false, "OFFLINE_SUFFIX");
        public final static Property Size = new Property(5, String.class, "size", false, "SIZE");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
    }


    public ScenicOfflineDao(DaoConfig config) {
        super(config);
    }
    
    public ScenicOfflineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCENIC_OFFLINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCENIC_ID\" TEXT," + // 1: scenicId
                "\"TYPE\" TEXT," + // 2: type
                "\"OFFLINE_NAME\" TEXT," + // 3: offlineName
                "\"OFFLINE_SUFFIX\" TEXT," + // 4: offlineSuffix
                "\"SIZE\" TEXT," + // 5: size
                "\"VERSION\" TEXT);"); // 6: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENIC_OFFLINE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScenicOffline entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scenicId = entity.getScenicId();
        if (scenicId != null) {
            stmt.bindString(2, scenicId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String offlineName = entity.getOfflineName();
        if (offlineName != null) {
            stmt.bindString(4, offlineName);
        }
 
        String offlineSuffix = entity.getOfflineSuffix();
        if (offlineSuffix != null) {
            stmt.bindString(5, offlineSuffix);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScenicOffline readEntity(Cursor cursor, int offset) {
        ScenicOffline entity = new ScenicOffline( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scenicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // offlineName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // offlineSuffix
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScenicOffline entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScenicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOfflineName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOfflineSuffix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ScenicOffline entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScenicOffline entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
